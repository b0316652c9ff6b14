/*
 * Shows one of three information pages (terms, privacy or support), picked by the "type" extra, in
 * a WebView with JavaScript on. onCreate picks a title image, a bundled HTML asset and an optional
 * remote page name, then loads the asset. When the asset finishes loading, StatusWebViewClient
 * calls a script function in it. For terms and privacy it passes the remote URL to loadContent;
 * for support it passes the app's version name to setAppVersion. The page can call back through
 * the object exposed as "Android" to open web links outside the app or to start a feedback email.
 */
package com.torviro.AcuminderEngDroid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.torviro.AcuminderEngDroid.component.TitleBar;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Terms of use, privacy and app support pages.
 *
 */
public class AppTerms extends Activity {
	private static final String TAG = "AppTerms";
	/**
	 * Values for the "type" extra; Home sends TERMS and PRIVACY.
	 */
	public static final int ABOUT_TYPE_TERMS = 1;
	public static final int ABOUT_TYPE_PRIVACY = 2;
	public static final int ABOUT_TYPE_SUPPORT = 3;

	WebView webview;
	/**
	 * onCreate appends the asset name, and onPageFinished compares finished URLs with this exact
	 * string, so the script call is injected only for the asset page.
	 */
	String urlAsset = "file:///android_asset/";
	String urlRemote = "https://terms.example/";
	/**
	 * Set in onCreate and read in onStart, which the framework calls after onCreate, so the
	 * tracked label always carries the chosen type.
	 */
	String ga_param = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EasyTracker.getTracker().setContext(this);
		setContentView(R.layout.appterms);

		// A missing or unknown type (0) matches no case, so resId stays 0, urlAsset stays the bare
		// asset folder and urlRemote is cleared below.
		int type = getIntent().getIntExtra("type", 0);

		int resId = 0;
		String aname = "";
		String rname = "";
		switch (type) {
		case ABOUT_TYPE_TERMS:
			resId = R.drawable.header_terms;
			aname = "info_terms.html";
			rname = "info_terms_IP.html";
			ga_param = "terms";
			break;
		case ABOUT_TYPE_PRIVACY:
			resId = R.drawable.header_privacy;
			aname = "info_terms.html";
			rname = "info_privacy_IP.html";
			ga_param = "privacy";
			break;
		case ABOUT_TYPE_SUPPORT:
			resId = R.drawable.header_appsupport;
			aname = "info_support.html";
			ga_param = "support";
			break;
		}

		// Example: type 2 gives urlAsset ending "info_terms.html" and urlRemote ending
		// "info_privacy_IP.html"; type 3 has no remote name, so urlRemote becomes empty, which
		// onPageFinished treats as the support page.
		urlAsset += aname;
		if (rname.length() > 0) {
			urlRemote += rname;
		} else {
			urlRemote = "";
		}

		TitleBar tbar = (TitleBar) findViewById(R.id.top_control_bar);
		tbar.setTitle(resId);

		webview = (WebView) findViewById(R.id.content);
		webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings setting = webview.getSettings();
		setting.setJavaScriptEnabled(true);

		// Attached before loadUrl so the page's script can call "Android" as soon as it runs.
		webview.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		webview.setWebViewClient(new StatusWebViewClient());
		webview.loadUrl(urlAsset);
	}

	@Override
    public Object onRetainNonConfigurationInstance() {
        final Object retained = super.onRetainNonConfigurationInstance();
        EasyTracker.getTracker().trackActivityRetainNonConfigurationInstance();
        return retained;
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().trackActivityStart(this, "type=" + ga_param);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(this);
	}
	private class StatusWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d(TAG, url);
			// Later pages, such as one loaded by loadContent, have other URLs and get no injected
			// call.
			if (url.equals(urlAsset)) {
				String js = "";
				if (urlRemote.length() > 0) {
					// Escaping keeps quotes or backslashes in the URL from ending the
					// single-quoted JavaScript string literal.
					String link = StringEscapeUtils.escapeEcmaScript(urlRemote);
					js = "javascript:loadContent('" + link + "')";
				} else {
					try {
						String ver = getPackageManager().getPackageInfo(
								getPackageName(), 0).versionName;
						js = "javascript:setAppVersion('" + ver + "')";
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
				view.loadUrl(js);
			}
		}
	}

	private class JavaScriptInterface {
		Context context;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			context = c;
		}

		public void onClickLink(String url) {
			Log.d(TAG, url);
			Uri uri = Uri.parse(url);
			// Only http and https links go on. A link with no scheme or any other scheme returns
			// here without effect, because equalsIgnoreCase is false for a null scheme.
			if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme()))
				return;
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			// A null component keeps the intent implicit, so the system chooses which app handles
			// the link.
			intent.setComponent(null);
			startActivity(intent);
		}

		public void sendFeedback() {
			Resources res = getResources();
			String subject = res.getString(R.string.info_fb_subject);
			String email = res.getString(R.string.info_fb_email);

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
			// With no app that accepts ACTION_SEND, the exception is caught and a toast shows
			// msg_noemail instead.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(context, R.string.msg_noemail, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
}
