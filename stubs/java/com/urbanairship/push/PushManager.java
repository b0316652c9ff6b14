// Stand-in for the Urban Airship push library's PushManager (this old API is served by no
// registry): it keeps the app's intent receiver and the enabled flag, and talks to no server.
// The library hands the receiver an intent with ACTION_NOTIFICATION_OPENED when the user opens
// a push notification.
package com.urbanairship.push;

public class PushManager {
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";

	private static final PushManager shared = new PushManager();
	private static boolean enabled;
	private Class<?> intentReceiver;

	public static PushManager shared() {
		return shared;
	}

	public static void enablePush() {
		enabled = true;
	}

	public static boolean isPushEnabled() {
		return enabled;
	}

	public void setIntentReceiver(Class<?> receiver) {
		intentReceiver = receiver;
	}

	public Class<?> getIntentReceiver() {
		return intentReceiver;
	}
}
