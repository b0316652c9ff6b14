/*
 * Checks the simpler screens: HelpTips choosing its image and text from the ttype extra, the title
 * bar buttons, More's link, test and share buttons, the Astigmatism chart, and the AppTerms pages.
 * An AppTerms page first loads a local asset into its WebView. Once that page finishes, it loads a
 * javascript: URL that either pulls remote content or sets the app version. The page's Android
 * JavaScript interface is then called through reflection to check the feedback mail and link
 * handling.
 */
package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

	private static HelpTips tips(String ttype) {
		// The title extra is a drawable id used for the header image.
		return start(HelpTips.class, new Intent(app(), HelpTips.class).putExtra("ttype", ttype).putExtra("title", R.drawable.header_acuminder));
	}

	private static void assertTip(String ttype, int image, int text) {
		HelpTips h = tips(ttype);
		// getCreatedFromResId reports which resource the shown drawable came from, so the image is
		// matched by id rather than by pixels.
		assertEquals(image, shadowOf(((ImageView) h.findViewById(R.id.img_tips)).getDrawable()).getCreatedFromResId());
		assertEquals(app().getString(text), ((TextView) h.findViewById(R.id.txt_tips)).getText().toString());
	}

	@Test
	public void helpTipsShowImageAndTextForEachKind() {
		assertTip("acuminder", R.drawable.bg_helpful_acuminder, R.string.reminder_help_body);
		assertTip("wearcycle", R.drawable.bg_helpful_wearcycle, R.string.vision_help_wc);
		assertTip("astigmatism", R.drawable.bg_helpful_pack_astigmatism, R.string.vision_help_rx);
	}

	@Test
	public void titleBarButtonsGoBackHomeAndToInfo() {
		HelpTips h = tips("acuminder");
		h.findViewById(R.id.btn_right).performClick();
		assertEquals(AppInfo.class.getName(), started().getComponent().getClassName());
		h.findViewById(R.id.btn_left).performClick();
		assertTrue(h.isFinishing());

		AppTerms t = terms(AppTerms.ABOUT_TYPE_PRIVACY);
		t.findViewById(R.id.btn_right).performClick();
		Intent home = started();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		// The home intent must carry exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void moreOpensLinksTestAndShare() {
		More m = start(More.class);
		// The two arrays pair by index: each button must open the link string at the same
		// position.
		int[] buttons = { R.id.btn_tip, R.id.btn_video, R.id.btn_offer };
		int[] links = { R.string.ext_tip, R.string.ext_video, R.string.ext_offer };
		for (int i = 0; i < buttons.length; i++) {
			m.findViewById(buttons[i]).performClick();
			Intent view = started();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(app().getString(links[i]), view.getDataString());
		}
		m.findViewById(R.id.btn_test).performClick();
		assertEquals(Astigmatism.class.getName(), started().getComponent().getClassName());

		m.findViewById(R.id.btn_share).performClick();
		Intent share = started();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String body = share.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text must include both the iPhone and the Android app strings.
		assertTrue(body.contains(app().getString(R.string.app_iphone)) && body.contains(app().getString(R.string.app_droid)));

		// With noActivityFor(true), the same share tap ends in the no-email toast instead.
		noActivityFor(true);
		m.findViewById(R.id.btn_share).performClick();
		assertEquals(app().getString(R.string.msg_noemail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void astigmatismShowsTheChart() {
		Activity a = start(Astigmatism.class);
		// Astigmatism's content is a single image, reached as the first child of the content
		// frame.
		ImageView chart = (ImageView) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.bg_astigmatism, shadowOf(chart.getDrawable()).getCreatedFromResId());
	}

	private static AppTerms terms(int type) {
		return start(AppTerms.class, new Intent(app(), AppTerms.class).putExtra("type", type));
	}

	/**
	 * Returns the asset URL loaded at start and, after onPageFinished runs, the last URL loaded,
	 * joined by a space, so one assert checks both loads and their order.
	 */
	private static String pageFinished(AppTerms t) {
		WebView web = t.findViewById(R.id.content);
		String asset = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).getWebViewClient().onPageFinished(web, asset);
		return asset + " " + shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void termsAndSupportPagesLoadAssetThenRemoteOrVersion() throws Exception {
		// Inside the JavaScript string, the slashes of the remote URL appear escaped as \/.
		assertEquals("file:///android_asset/info_terms.html javascript:loadContent('https:\\/\\/terms.example\\/info_terms_IP.html')",
				pageFinished(terms(AppTerms.ABOUT_TYPE_TERMS)));
		AppTerms support = terms(AppTerms.ABOUT_TYPE_SUPPORT);
		assertEquals("file:///android_asset/info_support.html javascript:setAppVersion('1.0')", pageFinished(support));

		try (InputStream in = app().getAssets().open("info_support.html")) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The asset must define setAppVersion and call Android.sendFeedback, the names the
			// screen depends on.
			assertTrue(page.contains("function setAppVersion(ver)") && page.contains("Android.sendFeedback()"));
		}
		Object android = shadowOf((WebView) support.findViewById(R.id.content)).getJavascriptInterface("Android");
		// setAccessible lets the test call the interface's methods whatever their access level.
		Method feedback = android.getClass().getDeclaredMethod("sendFeedback");
		feedback.setAccessible(true);
		feedback.invoke(android);
		Intent mail = started();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The feedback mail goes to the info_fb_email address as its first recipient.
		assertEquals(app().getString(R.string.info_fb_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		Method link = android.getClass().getDeclaredMethod("onClickLink", String.class);
		link.setAccessible(true);
		link.invoke(android, "http://www.example.com/support");
		assertEquals("http://www.example.com/support", started().getDataString());
		// A file: URL pointing into the app's data folder starts no activity, while the web link
		// above does open.
		link.invoke(android, "file:///data/data/com.torviro.AcuminderEngDroid/shared_prefs/x.xml");
		assertNull(started());
	}
}
