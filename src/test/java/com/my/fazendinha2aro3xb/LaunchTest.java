package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its host does: the manifest's launcher activity, found through the PackageManager. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	
	@Test
	public void freshInstallOpensHomeWithNothingAndTheFirstRunSheet() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		String launcher = launch.getComponent().getClassName();
		assertEquals(HomeActivity.class.getName(), launcher);
		
		Activity home = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
		
		assertEquals("0", ((TextView) home.findViewById(R.id.text_numeros_moedas)).getText().toString());
		assertEquals("0", ((TextView) home.findViewById(R.id.text_num_energias)).getText().toString());
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals("custon1", sheet.findViewById(R.id.linear1).getTag());
	}
}
