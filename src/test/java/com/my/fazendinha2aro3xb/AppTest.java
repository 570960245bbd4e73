package com.my.fazendinha2aro3xb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** What the screens' tests share: stored state, launches and what a screen did. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	
	protected final Context app = RuntimeEnvironment.getApplication();
	
	@Before
	public void registerSounds() {
		// The host's part: Robolectric plays no media unless told how long it lasts.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}
	
	protected void store(String file, String key, String value) {
		// commit() writes before returning, so a screen launched next reads the value.
		app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
	
	protected String stored(String file, String key) {
		// A key never stored reads as "", which is why tests compare against "".
		return app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
	
	protected void forget(String file) {
		app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear().commit();
	}
	
	protected static <T extends Activity> T launch(Class<T> screen) {
		// setup() runs create, start and resume, so the screen is laid out and takes clicks.
		return Robolectric.buildActivity(screen).setup().get();
	}
	
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
	
	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}
	
	protected static int visibility(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}
	
	/** The screen the activity opened last, or null. */
	protected static Class<?> opened(Activity screen) {
		// Each call takes that intent off the queue, so a second call sees the next one or null.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			return Class.forName(intent.getComponent().getClassName());
		}
		catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
	
	/** The layout name that the bottom sheet shown last carries as its tag, or null when none shows. */
	protected static Object sheetShown() {
		Dialog sheet = ShadowDialog.getLatestDialog();
		// A dismissed sheet counts as none, so this returns null for it.
		return sheet != null && sheet.isShowing() ? sheet.findViewById(R.id.linear1).getTag() : null;
	}
	
	/** The panel background of the bottom sheet shown last. */
	protected static Drawable sheetPanel() {
		return ShadowDialog.getLatestDialog().findViewById(R.id.linear1).getBackground();
	}
	
	/** What a screen keeps to itself, such as its timer and its sound players. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Activity screen, String name) {
		try {
			// Only fields the screen's own class declares are found, not inherited ones.
			Field field = screen.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(screen);
		}
		catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
	
	protected void goOffline() {
		// With no active network, SketchwareUtil.isConnected reports offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
	
	protected long vibration() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
	
	protected static void idle() {
		// Runs what is queued on the main thread, including database callbacks, before asserting.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
