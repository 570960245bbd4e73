/*
 * Resolves the launcher activity from the manifest through the PackageManager and builds it with
 * that same intent, as a fresh install would start. It checks that HomeActivity opens with zero
 * coins and energy and shows the custon1 sheet.
 */
package com.my.fazendinha2aro3xb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Starts the app as its host does: the manifest's launcher activity, found through the PackageManager. */
public class LaunchTest extends AppTest {
	
	@Test
	public void freshInstallOpensHomeWithNothingAndTheFirstRunSheet() throws Exception {
		// The launch intent comes from the package's manifest, so the launcher class name is read
		// from its component.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		String launcher = launch.getComponent().getClassName();
		assertEquals(HomeActivity.class.getName(), launcher);
		
		// The class is loaded by name and narrowed to Activity, so the test runs whatever the
		// manifest declares.
		Activity home = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
		
		assertEquals("0", ((TextView) home.findViewById(R.id.text_numeros_moedas)).getText().toString());
		assertEquals("0", ((TextView) home.findViewById(R.id.text_num_energias)).getText().toString());
		assertEquals("custon1", sheetShown());
	}
}
