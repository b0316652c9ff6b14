/*
 * Base class for the app's test classes. Its helpers start activities through Robolectric, reach
 * the latest dialog, press dialog buttons and drain the main looper, and read the next started
 * intent.
 */
package com.torviro.AcuminderEngDroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs each test on a fresh app: MyApplication's static store is emptied, as in a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void newProcess() throws Exception {
		// These names must match MyApplication's static fields; otherwise getDeclaredField throws
		// NoSuchFieldException and every test fails in setup.
		for (String name : new String[] { "_myvision", "_settings", "_reminders", "_extLinks" }) {
			Field f = MyApplication.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the latest dialog. */
	static void press(int which) {
		dialog().getButton(which).performClick();
		// Idling runs the work the click posted, so its effects are visible to the assertions that
		// follow.
		idle();
	}

	/**
	 * Each call consumes one started intent and returns null when there is none left.
	 */
	static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void noActivityFor(boolean check) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(check);
	}
}
