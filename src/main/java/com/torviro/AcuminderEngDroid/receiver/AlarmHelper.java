package com.torviro.AcuminderEngDroid.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torviro.AcuminderEngDroid.MyApplication;
import com.torviro.AcuminderEngDroid.R;
import com.torviro.AcuminderEngDroid.model.ReminderInfo;
import com.torviro.AcuminderEngDroid.model.SettingInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Sets the reminder alarms from the saved due dates and settings. Each reminder has a long and a
 * short alarm, each with its own request code, so a reset replaces only that reminder's two.
 */
public class AlarmHelper {
	static final String EXTRA_CODE = "code";
	static final String EXTRA_TEXT = "text";

	private static final int LEFT_LENS = 1;
	private static final int RIGHT_LENS = 3;
	private static final int CASE = 5;
	private static final int APPOINTMENT = 7;

	private final Context context;
	private final AlarmManager alarmManager;
	private final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

	public AlarmHelper(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public void resetLeftLensReminder() {
		SettingInfo settings = getApp().getSettingInfo(false);
		reset(LEFT_LENS, getApp().getReminderInfo(false).getLeftuntil(), true,
				settings.getLens_long(), R.string.ntf_lens_long, settings.getLens_short(), R.string.ntf_lens_short);
	}

	public void resetRightLensReminder() {
		SettingInfo settings = getApp().getSettingInfo(false);
		reset(RIGHT_LENS, getApp().getReminderInfo(false).getRightuntil(), true,
				settings.getLens_long(), R.string.ntf_lens_long, settings.getLens_short(), R.string.ntf_lens_short);
	}

	public void resetCaseReminder() {
		SettingInfo settings = getApp().getSettingInfo(false);
		reset(CASE, getApp().getReminderInfo(false).getCaseuntil(), settings.isCase_remind(),
				settings.getCase_long(), R.string.ntf_case_long, settings.getCase_short(), R.string.ntf_case_short);
	}

	public void resetAppointmentReminder() {
		SettingInfo settings = getApp().getSettingInfo(false);
		reset(APPOINTMENT, getApp().getReminderInfo(false).getApptnext(), settings.isAppt_remind(),
				settings.getAppt_prior(), R.string.ntf_appt_call, settings.getAppt_call(), R.string.ntf_appt_call);
	}

	private MyApplication getApp() {
		return (MyApplication) context.getApplicationContext();
	}

	/**
	 * Cancels the reminder's two alarms, then sets each again while the reminder is on and its time
	 * lies ahead.
	 */
	private void reset(int code, String date, boolean on, String longCode, int longText, String shortCode, int shortText) {
		setAlarm(code, date, on, longCode, longText);
		setAlarm(code + 1, date, on, shortCode, shortText);
	}

	private void setAlarm(int code, String date, boolean on, String setting, int textId) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(EXTRA_CODE, code);
		intent.putExtra(EXTRA_TEXT, textId);
		PendingIntent pending = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pending);

		long time = getAlarmTime(date, setting);
		if (on && time > Calendar.getInstance().getTimeInMillis()) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending);
		}
	}

	/**
	 * setting is "days[,hour]": the alarm goes off that many days from the due date, at that hour
	 * (taken modulo 24), or at midnight without one. An empty or unreadable date gives 0.
	 */
	private long getAlarmTime(String date, String setting) {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(formatter.parse(date));
		} catch (ParseException e) {
			return 0;
		}
		String[] parts = setting.split(",");
		cal.add(Calendar.DATE, Integer.parseInt(parts[0]));
		if (parts.length > 1) {
			cal.add(Calendar.HOUR, Integer.parseInt(parts[1]) % 24);
		}
		return cal.getTimeInMillis();
	}
}
