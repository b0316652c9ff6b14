/*
 * Covers reminder settings end to end. AppInfo shows the saved settings as text and hands each one
 * to DateTimePicker as a pcode string, and the picker returns a new pcode. AlarmHelper turns saved
 * dates into AlarmManager alarms, and when an alarm fires AlarmReceiver posts a notification.
 * Date-based tests first save a ReminderInfo with dates from fromToday, then reset the matching
 * alarms and count them with alarmTimes. Picker tests open AppInfo first, so the intent they check
 * is the one the app sends.
 */
package com.torviro.AcuminderEngDroid;

import static com.torviro.AcuminderEngDroid.AcuminderTest.alarmTimes;
import static com.torviro.AcuminderEngDroid.AcuminderTest.fromToday;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.component.TimePicker;
import com.torviro.AcuminderEngDroid.model.ReminderInfo;
import com.torviro.AcuminderEngDroid.receiver.AlarmHelper;
import com.torviro.AcuminderEngDroid.receiver.AlarmReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ReminderSettingsTest extends AppTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void appInfoDescribesSettingsAndSavesPickedOnes() {
		AppInfo info = start(AppInfo.class);
		// These four labels are the default settings, shown before anything has been picked.
		assertEquals("1 day before (6p)", text(info, R.id.lens_long));
		assertEquals("On the day (10a)", text(info, R.id.lens_short));
		assertEquals("7 days before (6p)", text(info, R.id.case_long));
		assertEquals("30 days before", text(info, R.id.appt_prior));

		info.findViewById(R.id.appt_call).performClick();
		Intent picker = started();
		assertEquals(DateTimePicker.class.getName(), picker.getComponent().getClassName());
		// A pcode pairs a day offset with an hour, separated by a comma: the "-2,9" returned below
		// is shown as 2 days before at 9a and saved unchanged.
		assertEquals("-1,18", picker.getStringExtra("pcode"));
		// The ranges extra names the array resource that holds this setting's choices.
		assertEquals(R.array.appt_call, picker.getIntExtra("ranges", 0));

		// receiveResult hands the picker's result back to AppInfo as if DateTimePicker had just
		// finished with it.
		shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("pcode", "-2,9"));
		assertEquals("2 days before (9a)", text(info, R.id.appt_call));
		assertEquals("-2,9", app().getSettingInfo(false).getAppt_call());

		info.findViewById(R.id.info_support).performClick();
		assertEquals(AppTerms.ABOUT_TYPE_SUPPORT, started().getIntExtra("type", 0));
		info.findViewById(R.id.btn_save).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void caseSwitchCancelsAndRestoresCaseAlarms() {
		ReminderInfo r = app().getReminderInfo(false);
		r.setCaseuntil(fromToday(Calendar.MONTH, 3));
		app().saveReminderInfo(r);
		new AlarmHelper(app()).resetCaseReminder();
		// A case end date three months ahead produces two case alarms.
		assertEquals(2, alarmTimes().size());

		AppInfo info = start(AppInfo.class);
		info.findViewById(R.id.btn_case).performClick();
		assertFalse(app().getSettingInfo(false).isCase_remind());
		// Turning the case switch off saves the setting and cancels the case alarms; turning it
		// back on sets the same two again.
		assertEquals(0, alarmTimes().size());
		info.findViewById(R.id.btn_case).performClick();
		assertEquals(2, alarmTimes().size());
	}

	@Test
	public void pastAlarmsAreNotSet() {
		ReminderInfo r = app().getReminderInfo(false);
		r.setLeftuntil(fromToday(Calendar.DATE, -1));
		r.setRightuntil(fromToday(Calendar.DATE, 1));
		app().saveReminderInfo(r);
		new AlarmHelper(app()).resetLeftLensReminder();
		new AlarmHelper(app()).resetRightLensReminder();
		// The left lens date lies one day in the past and the right one day ahead; after both
		// resets, two alarms are expected in all.
		assertEquals(2, alarmTimes().size());
	}

	@Test
	public void alarmPostsNotificationThatOpensAcuminder() {
		ReminderInfo r = app().getReminderInfo(false);
		r.setApptnext(fromToday(Calendar.MONTH, 2));
		app().saveReminderInfo(r);
		new AlarmHelper(app()).resetAppointmentReminder();
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		// The intent saved inside the first scheduled alarm's PendingIntent is what the alarm
		// would deliver, so the test passes it straight to AlarmReceiver.
		Intent fired = shadowOf(shadowOf(am).getScheduledAlarms().get(0).operation).getSavedIntent();

		new AlarmReceiver().onReceive(app(), fired);
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(app().getString(R.string.ntf_title), shadowOf(n).getContentTitle());
		assertEquals(app().getString(R.string.ntf_appt_call), shadowOf(n).getContentText());
		// Tapping the posted notification must open the Acuminder screen.
		assertEquals(Acuminder.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** Opens the picker as the app does: AppInfo, a tap on the setting, the intent it sends. */
	private static DateTimePicker picker(int setting, String pcode, int ranges) {
		start(AppInfo.class).findViewById(setting).performClick();
		Intent i = started();
		assertEquals(pcode, i.getStringExtra("pcode"));
		assertEquals(ranges, i.getIntExtra("ranges", 0));
		return start(DateTimePicker.class, i);
	}

	@Test
	public void pickerChecksCurrentDayAndReturnsDaysAndHour() {
		DateTimePicker p = picker(R.id.lens_long, "-1,18", R.array.lens_long);
		ListView list = p.findViewById(R.id.ranges);
		// Position 2 is the row matching the current offset of -1 day.
		assertEquals(2, list.getCheckedItemPosition());
		TimePicker time = p.findViewById(R.id.picker);
		assertEquals(View.VISIBLE, time.getVisibility());
		assertEquals(18, (int) time.getCurrentHour());

		// Choosing row 0 and hour 20 makes the back key return "-3,20" with RESULT_OK, so leaving
		// by back still keeps the pick.
		list.performItemClick(list, 0, 0);
		time.setCurrentHour(20);
		p.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		assertEquals("-3,20", shadowOf(p).getResultIntent().getStringExtra("pcode"));
	}

	/**
	 * The h200dp qualifier gives a short screen, so the list cannot show every row at once and
	 * scrolling has to move it.
	 */
	@Test
	@Config(qualifiers = "h200dp")
	public void pickerWithoutHourHidesTimeAndReturnsDays() {
		// This setting's pcode has no hour part, so the time picker stays hidden and only days
		// come back.
		DateTimePicker p = picker(R.id.appt_prior, "-30", R.array.appt_prior);
		assertEquals(View.GONE, p.findViewById(R.id.picker).getVisibility());
		ListView list = p.findViewById(R.id.ranges);
		list.scrollListBy(200);
		idle();
		assertEquals(3, list.getLastVisiblePosition());
		// The left title button returns the unchanged pcode and closes the picker.
		p.findViewById(R.id.btn_left).performClick();
		assertEquals("-30", shadowOf(p).getResultIntent().getStringExtra("pcode"));
		assertTrue(p.isFinishing());
	}
}
