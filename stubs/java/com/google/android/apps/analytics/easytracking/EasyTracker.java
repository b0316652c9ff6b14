// Stand-in for Google Analytics' EasyTracker library (not served by any registry): it keeps the
// members the app calls and sends nothing anywhere.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker tracker = new EasyTracker();

	public static EasyTracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
	}

	public void trackActivityStart(Activity activity) {
	}

	public void trackActivityStart(Activity activity, String param) {
	}

	public void trackActivityStop(Activity activity) {
	}

	public void trackActivityRetainNonConfigurationInstance() {
	}
}
