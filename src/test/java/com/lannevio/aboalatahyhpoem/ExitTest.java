package com.lannevio.aboalatahyhpoem;

import static com.lannevio.aboalatahyhpoem.Screens.open;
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
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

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

	private static final String SERVED = "{\"nodes\":[{\"node\":{\"Title\":\"تطبيق جديد\",\"Link\":\"https://example.com/new\"}}]}";

	private HttpServer server;

	private static String today() {
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
	}

	/** Points the app's requests for the settings host at the stand-in, serving the given body. */
	private void serve(String body) throws Exception {
		File file = File.createTempFile("promotion", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), body);
		server = SettingsServer.start(file.toPath(), 0);
		proxy(server.getAddress().getPort());
	}

	/** Points them at a port where nothing listens. */
	private static void noServer() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxy(socket.getLocalPort());
		}
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static void clickYesAndCheckLink(String link) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(link, view.getDataString());
	}

	@Test
	public void recentCachedPromotionIsShownYesOpensItsLinkAndBackClosesTheApp() throws Exception {
		noServer();
		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.Update_Json("تطبيق مخزن", today(), "https://example.com/cached");
		db.close();
		InterstitialSample exit = open(InterstitialSample.class, null);
		assertEquals("تطبيق مخزن", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		clickYesAndCheckLink("https://example.com/cached");
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		exit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void oldPromotionIsReplacedByTheServedOneWithTodaysDate() throws Exception {
		serve(SERVED);
		open(InterstitialSample.class, null);
		assertEquals("تطبيق جديد", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		clickYesAndCheckLink("https://example.com/new");

		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		Cursor c = db.JSON_Data("s");
		assertEquals("تطبيق جديد", c.getString(0));
		assertEquals(today(), c.getString(1));
		assertEquals("https://example.com/new", c.getString(2));
		db.close();
	}

	@Test
	public void servedBodyWithoutPromotionShowsNothingAndKeepsTheCache() throws Exception {
		serve("{}");
		open(InterstitialSample.class, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		TempDatabaseAdapter db = new TempDatabaseAdapter(RuntimeEnvironment.getApplication()).open();
		assertEquals("2026/01/01", db.JSON_Data("s").getString(1));
		db.close();
	}

	@Test
	public void exitClosesWithNoServer() throws Exception {
		noServer();
		assertTrue(open(InterstitialSample.class, null).isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void adDialogShowsItsAdWhenTheServerAnswersAndCloses() throws Exception {
		serve(SERVED);
		DialogResult dialog = open(DialogResult.class, null);
		assertFalse(dialog.isFinishing());
		assertNotNull(dialog.findViewById(R.id.googleDialog));
		dialog.fin(null);
		assertTrue(dialog.isFinishing());

		server.stop(0);
		server = null;
		noServer();
		assertTrue(open(DialogResult.class, null).isFinishing());
	}
}
