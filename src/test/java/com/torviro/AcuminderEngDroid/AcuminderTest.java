/*
 * Robolectric tests of the Acuminder screen. Each test stores wear types in VisionInfo, starts the
 * activity, taps views and confirms dialogs. It then checks the saved ReminderInfo, the shown
 * texts, the scheduled alarm times and the next started intent. Expected dates are built with the
 * same MM/dd/yy format that AlarmHelper parses, so they compare as equal strings.
 */
package com.torviro.AcuminderEngDroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.model.ReminderInfo;
import com.torviro.AcuminderEngDroid.model.VisionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class AcuminderTest extends AppTest {
	static final SimpleDateFormat FMT = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);

	/**
	 * For example, fromToday(Calendar.DATE, 14) is the date two weeks from now, formatted as
	 * MM/dd/yy.
	 */
	static String fromToday(int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		return FMT.format(c.getTime());
	}

	/** The time of an alarm set days from a due date, at hour. */
	static long at(String date, int days, int hour) throws Exception {
		// This mirrors AlarmHelper.getAlarmTime: at(due, -1, 18) is 18:00 on the day before the
		// due date.
		Calendar c = Calendar.getInstance();
		c.setTime(FMT.parse(date));
		c.add(Calendar.DATE, days);
		c.add(Calendar.HOUR, hour);
		return c.getTimeInMillis();
	}

	/**
	 * The result is compared as a list, so the order of the scheduled alarms matters to the
	 * assertions.
	 */
	static List<Long> alarmTimes() {
		List<Long> times = new ArrayList<>();
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			times.add(a.triggerAtTime);
		return times;
	}

	/**
	 * Wear types are saved before the start so that Acuminder reads them when it is created.
	 */
	private Acuminder wearing(String left, String right) {
		VisionInfo v = app().getVisionInfo(false);
		v.lefteye.setWctype(left);
		v.righteye.setWctype(right);
		app().saveVisionInfo(v);
		return start(Acuminder.class);
	}

	private static void tapAndConfirm(Acuminder a, int id) {
		a.findViewById(id).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void missingWearTypeAsksForVisionInfo() {
		// An empty right-eye wear type makes the screen ask for vision info first.
		wearing("2W", "");
		assertEquals(app().getString(R.string.msg_help_vision), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyVisionEdit.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void replacedLensSetsDueDateCountAlarmsAndCalendar() throws Exception {
		ReminderInfo r = app().getReminderInfo(false);
		// One lens left, so a single replacement brings the count to 0.
		r.setLeftremain(1);
		app().saveReminderInfo(r);
		Acuminder a = wearing("2W", "1M");

		tapAndConfirm(a, R.id.left_eye);
		// A "2W" wear type gives a due date 14 days ahead; "1M" gives one month ahead.
		String due = fromToday(Calendar.DATE, 14);
		ReminderInfo saved = app().getReminderInfo(false);
		assertEquals(due, saved.getLeftuntil());
		assertEquals(0, saved.getLeftremain());
		assertEquals(due, ((TextView) a.findViewById(R.id.left_until)).getText().toString());
		// The long alarm is at 18:00 the day before the due date and the short alarm is at 10:00
		// on the due day.
		assertEquals(List.of(at(due, -1, 18), at(due, 0, 10)), alarmTimes());

		Intent event = started();
		assertEquals(Intent.ACTION_EDIT, event.getAction());
		assertEquals(app().getString(R.string.ntf_lens_short), event.getStringExtra("title"));
		assertEquals(at(due, 0, 10), event.getLongExtra("beginTime", 0));

		// A second replacement with no lenses left keeps the count at 0 rather than going
		// negative.
		tapAndConfirm(a, R.id.left_eye);
		assertEquals(0, app().getReminderInfo(false).getLeftremain());

		tapAndConfirm(a, R.id.right_eye);
		assertEquals(fromToday(Calendar.MONTH, 1), app().getReminderInfo(false).getRightuntil());
	}

	@Test
	public void replacedCaseIsDueInThreeMonthsAndWarnsWithoutCalendar() {
		Acuminder a = wearing("1M", "1M");
		// With activity checks on, a start that no activity handles fails, so the calendar event
		// cannot open and a toast appears instead.
		noActivityFor(true);
		tapAndConfirm(a, R.id.case_icon);
		assertEquals(fromToday(Calendar.MONTH, 3), app().getReminderInfo(false).getCaseuntil());
		// Two alarms: the case reminder's long one and its short one.
		assertEquals(2, alarmTimes().size());
		assertEquals(app().getString(R.string.msg_nocalendar), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lensesLeftAreTypedAsDigits() {
		Acuminder a = wearing("1M", "1M");
		a.findViewById(R.id.right_remain).performClick();
		EditText input = dialog().findViewById(R.id.right_remain);
		assertTrue(input.getKeyListener() instanceof DigitsKeyListener);
		input.setText("12");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(12, app().getReminderInfo(false).getRightremain());
		assertEquals("12", ((TextView) a.findViewById(R.id.right_remain)).getText().toString());

		a.findViewById(R.id.right_remain).performClick();
		((EditText) dialog().findViewById(R.id.right_remain)).setText("");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(12, app().getReminderInfo(false).getRightremain());
	}

	@Test
	public void appointmentIsPickedNotBeforeTodayAndStored() throws Exception {
		Acuminder a = wearing("1M", "1M");
		a.findViewById(R.id.appt_icon).performClick();
		DatePicker picker = dialog().findViewById(R.id.appt_icon);
		Calendar now = Calendar.getInstance();
		// A date before today is pulled up to today.
		picker.updateDate(now.get(Calendar.YEAR) - 1, 0, 1);
		assertEquals(now.get(Calendar.YEAR), picker.getYear());
		assertEquals(now.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());

		picker.updateDate(now.get(Calendar.YEAR) + 1, 5, 15);
		// The first press confirms the date picker and the second confirms the dialog that follows
		// it.
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		// The expected date uses a two-digit year, as in 06/15/26 for the year 2026.
		String date = "06/15/" + String.valueOf(now.get(Calendar.YEAR) + 1).substring(2);
		assertEquals(date, app().getReminderInfo(false).getApptnext());
		// Appointment alarms: midnight 30 days before, and 18:00 the day before.
		assertEquals(List.of(at(date, -30, 0), at(date, -1, 18)), alarmTimes());
	}

	@Test
	public void helpAndInfoButtonsOpenTheirScreens() {
		Acuminder a = wearing("1M", "1M");
		a.findViewById(R.id.help_case).performClick();
		Intent help = started();
		assertEquals(HelpTips.class.getName(), help.getComponent().getClassName());
		assertEquals("acuminder", help.getStringExtra("ttype"));
		a.findViewById(R.id.btn_appinfo).performClick();
		assertEquals(AppInfo.class.getName(), started().getComponent().getClassName());
	}
}
