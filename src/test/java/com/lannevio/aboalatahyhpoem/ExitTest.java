/*
 * Drives the exit screen (InterstitialSample) and the ad dialog screen (DialogResult) while every
 * HTTP request the app makes is sent, through a replaced default ProxySelector, either to a local
 * SettingsServer reading a temporary file or to a freed port where the connection fails. serve or
 * noServer must run before a screen opens. stop undoes the routing after each test and then checks
 * the recorded callers. The tests check the promotion dialog and its link, the Json row that
 * TempDatabaseAdapter caches, and that the exit screen kills the process on back or when it has
 * nothing to show.
 */
package com.lannevio.aboalatahyhpoem;

import static com.lannevio.aboalatahyhpoem.Screens.open;
import static com.lannevio.aboalatahyhpoem.Screens.openAndWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import settings.SettingsServer;

/** Jobs 9 and 10: the ad dialog and the exit screen, with and without the settings server. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * One node whose Title must become the dialog's message and whose Link the yes button must
	 * open.
	 */
	private static final String SERVED = "{\"nodes\":[{\"node\":{\"Title\":\"تطبيق جديد\",\"Link\":\"https://example.com/new\"}}]}";

	/**
	 * Captured when the class loads, before any test replaces it, so stop can put the original
	 * selector back.
	 */
	private static final ProxySelector DIRECT = ProxySelector.getDefault();

	/** The threads that made a request. */
	private final Set<Thread> callers = ConcurrentHashMap.newKeySet();

	/**
	 * Null unless serve started a server; it is set back to null wherever it is stopped early, so
	 * stop never stops it twice.
	 */
	private HttpServer server;

	/**
	 * Same yyyy/MM/dd pattern as the cached Date column, so a row written today compares equal to
	 * this string.
	 */
	private static String today() {
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
	}

	/** Points the app's requests for the settings host at the stand-in, serving the given body. */
	private void serve(String body) throws Exception {
		// SettingsServer reads this file anew on each request, so the body must be written before
		// the screen opens.
		File file = File.createTempFile("promotion", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), body);
		// Port 0 lets the system choose a free port, which is then read back from the server's
		// address for the proxy.
		server = SettingsServer.start(file.toPath(), 0);
		proxy(server.getAddress().getPort());
	}

	/** Points them at a port where nothing listens. */
	private void noServer() throws Exception {
		// Binding port 0 and closing the socket at once yields a port with no listener, so the
		// app's connection fails and JSONfunctions returns an empty object.
		try (ServerSocket socket = new ServerSocket(0)) {
			proxy(socket.getLocalPort());
		}
	}

	private void proxy(int port) {
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Records the asking thread so stop can tell whether any request was made from the
				// main thread.
				callers.add(Thread.currentThread());
				// Every URI goes to this proxy whatever its host, so the app's own settings URL
				// reaches the local port unchanged.
				return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	/** Network I/O on the main thread crashes on Android, so each test checks that none ran there. */
	@After
	public void stop() {
		// The server is stopped and the selector restored before the assertion, so a failing check
		// still leaves the next test a clean JVM.
		if (server != null) {
			server.stop(0);
		}
		ProxySelector.setDefault(DIRECT);
		assertFalse(callers.contains(Looper.getMainLooper().getThread()));
	}

	private static void clickYesAndCheckLink(String link) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work is posted to the main looper; idling runs it before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(link, view.getDataString());
	}

	@Test
	public void recentCachedPromotionIsShownYesOpensItsLinkAndBackClosesTheApp() throws Exception {
		// With no server, the dialog can only come from the cached row, which is given today's
		// date so it counts as recent.
		noServer();
		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.Update_Json("تطبيق مخزن", today(), "https://example.com/cached");
		db.close();
		// Plain open, not openAndWait: the cached dialog must already show before any thread the
		// screen started has finished.
		InterstitialSample exit = open(InterstitialSample.class, null);
		assertEquals("تطبيق مخزن", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		clickYesAndCheckLink("https://example.com/cached");
		// Yes opens the link without killing the process; only the back press after it does.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		exit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void oldPromotionIsReplacedByTheServedOneWithTodaysDate() throws Exception {
		serve(SERVED);
		// openAndWait joins the screen's threads and idles the looper, so the served promotion is
		// in place before the message is read.
		openAndWait(InterstitialSample.class, null);
		assertEquals("تطبيق جديد", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		clickYesAndCheckLink("https://example.com/new");

		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		// Columns 0 to 2 follow JSON_Data's select order: message, date, link.
		Cursor c = db.JSON_Data("s");
		assertEquals("تطبيق جديد", c.getString(0));
		assertEquals(today(), c.getString(1));
		assertEquals("https://example.com/new", c.getString(2));
		db.close();
	}

	@Test
	public void servedBodyWithoutPromotionShowsNothingAndKeepsTheCache() throws Exception {
		// "{}" parses as a JSON object but has no nodes, so no dialog appears and the cached row
		// keeps the date it held before the run.
		serve("{}");
		openAndWait(InterstitialSample.class, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		assertEquals("2026/01/01", db.JSON_Data("s").getString(1));
		db.close();
	}

	@Test
	public void exitClosesWithNoServer() throws Exception {
		noServer();
		// A refused request leaves the exit screen nothing to show, so it finishes and the process
		// is killed.
		assertTrue(openAndWait(InterstitialSample.class, null).isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void adDialogShowsItsAdWhenTheServerAnswersAndCloses() throws Exception {
		serve(SERVED);
		DialogResult dialog = openAndWait(DialogResult.class, null);
		assertFalse(dialog.isFinishing());
		assertNotNull(dialog.findViewById(R.id.googleDialog));
		dialog.fin(null);
		assertTrue(dialog.isFinishing());

		// The same ad dialog screen, opened again once the server is gone, finishes by itself.
		server.stop(0);
		server = null;
		noServer();
		assertTrue(openAndWait(DialogResult.class, null).isFinishing());
	}
}
