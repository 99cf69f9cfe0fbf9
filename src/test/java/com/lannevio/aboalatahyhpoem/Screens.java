package com.lannevio.aboalatahyhpoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows the app from screen to screen as Android does: the intent that a screen starts builds
 * the next one.
 */
final class Screens {

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup runs the screen through create, start and resume.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next intent the app started, checked to open the given screen. */
	static Intent next(Class<? extends Activity> screen) {
		// Each call takes one intent off the queue; with none queued, the call throws
		// NullPointerException instead of failing the assertion.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T follow(Class<T> screen) {
		// The started intent is passed on, so the screen sees its extras.
		return open(screen, next(screen));
	}

	/** Taps the list's row at the given position. */
	static void tap(ListView list, int position) {
		// Lays out the rows; without it, getChildAt gives null.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** The threads running now, to tell which ones a screen starts. */
	static Set<Thread> threads() {
		// A copy, so that later snapshots can be compared with it.
		return new HashSet<>(Thread.getAllStackTraces().keySet());
	}

	/** The threads that the screen has started since {@code before} and that still run. */
	static List<Thread> started(Class<? extends Activity> screen, Set<Thread> before) {
		List<Thread> started = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] stack = thread.getValue();
			// A thread whose bottom frame is a nested class of the screen was started by it; a
			// thread that has ended has an empty stack.
			if (!before.contains(thread.getKey()) && stack.length > 0 && stack[stack.length - 1].getClassName().startsWith(screen.getName() + "$")) {
				started.add(thread.getKey());
			}
		}
		return started;
	}

	/** Cuts short the sleep of the timer thread that the screen has started since {@code before}. */
	static void fireTimer(Class<? extends Activity> screen, Set<Thread> before) throws InterruptedException {
		// A hundred tries of 20 ms give the thread about two seconds to start and reach its sleep.
		for (int tries = 0; tries < 100; tries++) {
			for (Thread thread : started(screen, before)) {
				// Only a sleeping thread is interrupted; an interrupt sent before the sleep could
				// be missed.
				if (thread.getState() == Thread.State.TIMED_WAITING) {
					thread.interrupt();
					// Waits for what the timer does after waking, so its started intent is
					// recorded before returning.
					thread.join();
					return;
				}
			}
			Thread.sleep(20);
		}
		fail("no timer started");
	}

	/** Opens the screen, waits for the threads it starts, then runs what they hand to the main thread. */
	static <T extends Activity> T openAndWait(Class<T> screen, Intent intent) throws InterruptedException {
		Set<Thread> before = threads();
		T activity = open(screen, intent);
		for (Thread thread : started(screen, before)) {
			// Joined first, so the work these threads post is queued before the looper runs.
			thread.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
