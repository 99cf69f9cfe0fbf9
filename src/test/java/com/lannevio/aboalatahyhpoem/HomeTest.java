/*
 * Checks the splash (AboAlatahyhMainActivity), home (MainActivity) and home's ad dialog timer.
 * Both timers run on threads the screens start. Screens.threads snapshots the running threads
 * before a screen opens, so fireTimer can pick out the new sleeping thread and interrupt it,
 * ending its wait at once. Whatever the woken thread starts, or fails to start, then shows up as
 * the next started activity. Each back press is sent by calling onKeyDown directly with BACK.
 */
package com.lannevio.aboalatahyhpoem;

import static com.lannevio.aboalatahyhpoem.Screens.fireTimer;
import static com.lannevio.aboalatahyhpoem.Screens.follow;
import static com.lannevio.aboalatahyhpoem.Screens.next;
import static com.lannevio.aboalatahyhpoem.Screens.started;
import static com.lannevio.aboalatahyhpoem.Screens.threads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.PopupMenu;

import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 1 to 3: the splash, home and its ad dialog timer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Test
	public void launcherSplashOpensHomeAfterThreeSeconds() throws Exception {
		// The manifest's launcher activity must be the splash, not home.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(AboAlatahyhMainActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(AboAlatahyhMainActivity.class, launch).setup();
		// Nothing starts right after setup: home waits for the splash's timer.
		assertNull(shadowOf(app).getNextStartedActivity());
		// A real sleep of four seconds, longer than the splash's three, lets its own thread start
		// home without fireTimer.
		Thread.sleep(4000);
		assertNotNull(follow(MainActivity.class).findViewById(R.id.name_arab));
	}

	@Test
	public void splashFinishesOnPauseAndBackOpensExit() throws Exception {
		Set<Thread> before = threads();
		// Pausing finishes the splash; its timer, fired afterwards, must start nothing.
		ActivityController<AboAlatahyhMainActivity> paused = Robolectric.buildActivity(AboAlatahyhMainActivity.class).setup().pause();
		assertTrue(paused.get().isFinishing());
		fireTimer(AboAlatahyhMainActivity.class, before);
		assertNull(shadowOf(app).getNextStartedActivity());

		Activity splash = Robolectric.buildActivity(AboAlatahyhMainActivity.class).setup().get();
		// Back on the splash goes to the exit screen and finishes the splash.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		next(InterstitialSample.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeButtonsOpenPoemsAndStoreBackOpensExitMenuInflates() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.name_arab).performClick();
		next(PoemResult.class);

		home.findViewById(R.id.bramej_2o5ra).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
		// The store click leaves showAdDialog false; the timer test below shows that no dialog
		// follows such a click.
		assertFalse(home.showAdDialog);

		// PopupMenu serves only to supply a Menu to inflate into.
		Menu menu = new PopupMenu(home, null).getMenu();
		home.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.menu_settings));

		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		next(InterstitialSample.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void adTimerOpensDialogUnlessUserLeftForStore() throws Exception {
		// Taken before setup so the timer thread that home starts can be told apart from threads
		// already running.
		Set<Thread> before = threads();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		fireTimer(MainActivity.class, before);
		Intent dialog = next(DialogResult.class);
		// The dialog intent carries CLEAR_TOP, checked by masking the flags.
		assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		home.okhraclick(null);
		// Drains the store intent so the following assertion sees only what the timer starts.
		shadowOf(app).getNextStartedActivity();
		before = threads();
		// Two minutes of main-looper time run any delayed work home has posted before fireTimer
		// looks for a new timer thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		fireTimer(MainActivity.class, before);
		assertNull(shadowOf(app).getNextStartedActivity());

		// Entering the poems instead of the store lets the next timer open the dialog again.
		home.nameclick(null);
		next(PoemResult.class);
		before = threads();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		fireTimer(MainActivity.class, before);
		next(DialogResult.class);
	}

	@Test
	public void adTimerStopsWhenHomeIsLeftByBackOrDestroyed() throws Exception {
		Set<Thread> before = threads();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		next(InterstitialSample.class);
		// After back, the timer thread still sleeps but starts nothing once fired.
		fireTimer(MainActivity.class, before);
		assertNull(shadowOf(app).getNextStartedActivity());

		before = threads();
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		// Threads running right after destroy; nothing from MainActivity may start later, even
		// after two minutes of looper time.
		Set<Thread> destroyed = threads();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertTrue(started(MainActivity.class, destroyed).isEmpty());
		// The timer started before destroy is fired and must start no screen.
		fireTimer(MainActivity.class, before);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
