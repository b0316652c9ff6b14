package com.torviro.AcuminderEngDroid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torviro.AcuminderEngDroid.Home;
import com.urbanairship.push.PushManager;

/**
 * Receives the push library's intents. An opened push notification brings up Home; anything else
 * is only logged.
 */
public class AirpushReceiver extends BroadcastReceiver {
	private static final String TAG = "AirpushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG, "Received intent: " + action);
		if (PushManager.ACTION_NOTIFICATION_OPENED.equals(action)) {
			Intent launch = new Intent(context, Home.class);
			launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
