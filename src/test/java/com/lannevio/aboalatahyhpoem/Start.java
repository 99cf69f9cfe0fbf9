package com.lannevio.aboalatahyhpoem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): runs the app under Robolectric as Android does, from the manifest's launcher
 * activity through the intents that the app sends, and prints each screen it reaches: the splash,
 * home once the splash's timer fires, then, as back is pressed there, the exit screen and, once its
 * thread has asked the settings server, what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Not waited, since the splash's thread sleeps before it starts home.
		show(launch, false);
		Activity home = show(waitForStart(app), false);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waited, so the exit screen's request has finished and its result has run on the main
		// thread.
		Activity exit = show(shadowOf(app).getNextStartedActivity(), true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(dialog != null && dialog.isShowing()
				? "  dialog: " + shadowOf(dialog).getMessage()
				: "  " + (exit.isFinishing() ? "closed: no settings server" : "no dialog"));
	}

	/** Opens the screen that the intent names; {@code wait} waits for the work it hands to its threads. */
	private static Activity show(Intent intent, boolean wait) throws Exception {
		// The screen is the class that the intent names, as Android would resolve it.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = wait ? Screens.openAndWait(screen, intent) : Screens.open(screen, intent);
		System.out.println("screen: " + screen.getSimpleName());
		return activity;
	}

	private static Intent waitForStart(Application app) throws InterruptedException {
		Intent next;
		// The splash's thread starts home after its sleep; idling each round runs anything posted
		// to the main looper.
		while ((next = shadowOf(app).getNextStartedActivity()) == null) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return next;
	}
}
