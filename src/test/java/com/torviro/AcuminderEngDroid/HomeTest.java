/*
 * Robolectric tests of Home: first-start help, navigation buttons, the goodbye delay on back, and
 * the loading of external links. The link tests serve a reply from a local HTTP server and point
 * AppGateway at it through a system property. They wait for the request, then check what
 * MyApplication stored and what More opens.
 */
package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torviro.AcuminderEngDroid.rest.AppGateway;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();

	@After
	public void stopServer() {
		// The property is cleared so later tests fall back to the default links address.
		System.clearProperty(AppGateway.LINKS_URL_PROPERTY);
		if (server != null) server.stop(0);
	}

	@Test
	public void firstStartShowsHelpOnce() {
		start(Home.class);
		TextView message = dialog().findViewById(android.R.id.message);
		assertEquals(app().getString(R.string.msg_help_home), message.getText().toString());
		// The apphelp flag recorded here is what keeps the second start from showing help.
		assertTrue(app().getSharedPreferences("Acuminder_Preferences", Context.MODE_PRIVATE).getBoolean("apphelp", false));

		// Resetting the shadow means the null check below sees only dialogs from the second start.
		ShadowDialog.reset();
		start(Home.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Home home = start(Home.class);
		int[] buttons = { R.id.btn_acuminder, R.id.btn_myvision, R.id.btn_more, R.id.btn_magnifier, R.id.btn_terms, R.id.btn_privacy };
		Class<?>[] screens = { Acuminder.class, MyVision.class, More.class, Magnifier.class, AppTerms.class, AppTerms.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}
		home.findViewById(R.id.btn_terms).performClick();
		assertEquals(AppTerms.ABOUT_TYPE_TERMS, started().getIntExtra("type", 0));
		home.findViewById(R.id.btn_privacy).performClick();
		assertEquals(AppTerms.ABOUT_TYPE_PRIVACY, started().getIntExtra("type", 0));
	}

	@Test
	public void backShowsGoodbyeThenFinishes() throws Exception {
		Home home = start(Home.class);
		home.onBackPressed();
		// After back, the content view no longer holds the button, so the goodbye screen has
		// replaced it.
		assertNull(home.findViewById(R.id.btn_acuminder));
		assertFalse(home.isFinishing());
		// The sleep must outlast Home's goodbye delay before the activity finishes.
		Thread.sleep(3500);
		assertTrue(home.isFinishing());
	}

	private void serve(int status, String body) throws Exception {
		// Port 0 lets the system pick a free port, which is then read back for the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
			// The count rises only after the response has been closed, so waitForLinks knows the
			// reply was sent.
			requests.incrementAndGet();
		});
		server.start();
		System.setProperty(AppGateway.LINKS_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/links.json");
	}

	private void waitForLinks() throws Exception {
		// Waits at most 100 × 50 ms = 5 s for the first request.
		for (int i = 0; i < 100 && requests.get() == 0; i++) {
			Thread.sleep(50);
		}
		// The extra 200 ms lets the background thread parse the reply and post its message; idle
		// then delivers that message on the main looper.
		Thread.sleep(200);
		idle();
	}

	@Test
	public void servedLinksAreSavedAndUsedByMore() throws Exception {
		serve(200, "{\"tip\":\"http://links.test/tip\"}");
		start(Home.class);
		waitForLinks();
		assertEquals("http://links.test/tip", app().getExtLinks().optString("tip"));

		start(More.class).findViewById(R.id.btn_tip).performClick();
		assertEquals("http://links.test/tip", started().getDataString());
	}

	@Test
	public void failedLoadKeepsSavedLinksAndMoreFallsBack() throws Exception {
		serve(500, "{\"tip\":\"http://links.test/error\"}");
		app().saveExtLinks(new JSONObject("{\"tip\":\"http://links.test/saved\"}"));
		start(Home.class);
		waitForLinks();
		// A 500 reply must leave the saved links untouched, with its one key intact.
		assertEquals(1, app().getExtLinks().length());
		assertEquals("http://links.test/saved", app().getExtLinks().optString("tip"));

		start(More.class).findViewById(R.id.btn_video).performClick();
		// With no video link saved, More falls back to the ext_video string resource.
		assertEquals(app().getString(R.string.ext_video), started().getDataString());
	}
}
