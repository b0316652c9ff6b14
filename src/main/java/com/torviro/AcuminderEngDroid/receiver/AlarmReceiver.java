/*
 * Builds and posts one notification per alarm. The alarm's code serves as both the request code of
 * the tap intent and the notification id, so a later alarm with the same code replaces the earlier
 * notification.
 */
package com.torviro.AcuminderEngDroid.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torviro.AcuminderEngDroid.Acuminder;
import com.torviro.AcuminderEngDroid.R;

/**
 * Shows the notification of a reminder alarm set by AlarmHelper. Tapping it opens Acuminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing code falls back to 0, and a missing text falls back to the title string.
		int code = intent.getIntExtra(AlarmHelper.EXTRA_CODE, 0);
		int textId = intent.getIntExtra(AlarmHelper.EXTRA_TEXT, R.string.ntf_title);

		Intent open = new Intent(context, Acuminder.class);
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT together with the per-code request code keeps each reminder's tap
		// intent separate.
		PendingIntent content = PendingIntent.getActivity(context, code, open, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.appicon)
				.setContentTitle(context.getString(R.string.ntf_title))
				.setContentText(context.getString(textId))
				.setContentIntent(content)
				.setAutoCancel(true)
				.getNotification();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(code, notification);
	}
}
