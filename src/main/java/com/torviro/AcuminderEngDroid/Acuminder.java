/*
 * Main reminder screen for contact lenses, the lens case and eye appointments. It reads reminder,
 * vision and setting records from MyApplication and shows each due date and lens count. Tapping an
 * eye or case icon derives the next date from a wearing-cycle code; tapping the appointment icon
 * picks a date in a DatePicker. Both paths store the target in _confirm_id and _confirm_ndate
 * before showing one shared confirmation dialog. Confirming writes the date back, saves it through
 * MyApplication, resets the matching alarm through AlarmHelper and opens a calendar event editor
 * at the hour taken from the settings.
 */
package com.torviro.AcuminderEngDroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.torviro.AcuminderEngDroid.model.ReminderInfo;
import com.torviro.AcuminderEngDroid.model.SettingInfo;
import com.torviro.AcuminderEngDroid.model.VisionInfo;
import com.torviro.AcuminderEngDroid.receiver.AlarmHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Acuminder extends TrackedActivity implements View.OnClickListener {

	ImageView left_eye;
	ImageView right_eye;
	ImageView appt_icon;
	ImageView case_icon;
	
	TextView left_remain;
	TextView right_remain;

	TextView left_until;
	TextView right_until;
	TextView case_until;
	TextView appt_next;
	
	// date formatter
	private SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.ENGLISH);
	/**
	 * Dialog ids for showDialog. The other dialogs reuse the clicked view's resource id as their
	 * dialog id, so these two values must stay distinct from those ids for onCreateDialog to
	 * dispatch correctly.
	 */
	private static final int DIALOG_EDIT_MYVISION = 1;
	private static final int DIALOG_CONFIRM_UPDATE = 2;
	private Resources res;
	
	private ReminderInfo reminders;
	private SettingInfo settings;
	private VisionInfo myvision;
	private AlarmHelper alarmHelper;
	/**
	 * Target of the pending confirmation: the resource id of the icon that started it.
	 * onUpdateConfirmed and addToCalendar read it to pick which reminder to change.
	 */
	private int _confirm_id;
	/**
	 * Pending date in MM/dd/yy form, always set together with _confirm_id just before
	 * DIALOG_CONFIRM_UPDATE is shown.
	 */
	private String _confirm_ndate;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acuminder);
        
        res = getResources();
        alarmHelper = new AlarmHelper(this);
        reminders = ((MyApplication)getApplication()).getReminderInfo(true);
        myvision = ((MyApplication)getApplication()).getVisionInfo(false);
        settings = ((MyApplication)getApplication()).getSettingInfo(false);

        left_eye = (ImageView) findViewById(R.id.left_eye);
        left_eye.setOnClickListener(this);
        left_until = (TextView) findViewById(R.id.left_until);
        left_remain = (TextView) findViewById(R.id.left_remain);
        left_remain.setOnClickListener(this);

        right_eye = (ImageView) findViewById(R.id.right_eye);
        right_eye.setOnClickListener(this);
        right_until = (TextView) findViewById(R.id.right_until);
        right_remain = (TextView) findViewById(R.id.right_remain);
        right_remain.setOnClickListener(this);

        case_icon = (ImageView) findViewById(R.id.case_icon);
        case_icon.setOnClickListener(this);
        case_until = (TextView) findViewById(R.id.case_until);

        appt_icon = (ImageView) findViewById(R.id.appt_icon);
        appt_icon.setOnClickListener(this);
        appt_next = (TextView) findViewById(R.id.appt_next);

        this.findViewById(R.id.help_case).setOnClickListener(this);
        this.findViewById(R.id.btn_appinfo).setOnClickListener(this);
        
        // Fills the views first, then prompts for vision data if either eye's wearing type is
        // still empty.
        refreshContent();
        confirmCompleteMyVision();
    }

	/**
	 * Copies the stored reminder values into the views; the counts are ints, so they pass through
	 * String.valueOf.
	 */
	private void refreshContent() {
		left_until.setText(reminders.getLeftuntil());
		right_until.setText(reminders.getRightuntil());
		left_remain.setText(String.valueOf(reminders.getLeftremain()));
    	right_remain.setText(String.valueOf(reminders.getRightremain()));
    	case_until.setText(reminders.getCaseuntil());
    	appt_next.setText(reminders.getApptnext());
	}

	private void confirmCompleteMyVision() {
		// check for my vision information
        boolean bmyvision = myvision.lefteye.getWctype().length()>0 && myvision.righteye.getWctype().length()>0 ;
        if (!bmyvision){
            // OK in this dialog opens MyVisionEdit; No only dismisses it, and the prompt returns
            // on the next onCreate or eye tap.
            showDialog(DIALOG_EDIT_MYVISION);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_eye:
			// The eye's wearing-cycle code becomes a date; for example, "2W" gives a date two
			// weeks from today.
			onUpdateActionDate(v.getId(), myvision.lefteye.getWctype());
			break;
		case R.id.right_eye:
			onUpdateActionDate(v.getId(), myvision.righteye.getWctype());
			break;
		case R.id.left_remain:
		case R.id.right_remain:
			// The view id doubles as the dialog id, so onCreateDialog builds the count editor and
			// onPrepareDialog fills it with the current count.
			showDialog(v.getId());
			break;
		case R.id.case_icon:
			// The case uses a fixed three-month cycle.
			onUpdateActionDate(v.getId(), "3M");
			break;
		case R.id.appt_icon:
			// Same pattern: opens the date picker dialog keyed by the icon's id.
			showDialog(v.getId());
			break;
		case R.id.help_case:
			Intent intent=new Intent(this, HelpTips.class);
			// HelpTips receives a topic key and the header drawable id to show.
			intent.putExtra("ttype", "acuminder");
			intent.putExtra("title", R.drawable.header_acuminder);
			startActivity(intent);
			break;
		case R.id.btn_appinfo:
			intent=new Intent(this, AppInfo.class);
			startActivity(intent);
			break;
		}
	}

	private void onUpdateActionDate(int resId, String wctype) {
		String ndate = getNextActionDate(wctype);
        // An empty result only comes from an empty wctype, so the user is sent back to the vision
        // prompt instead of a confirmation.
        if (ndate.length()<=0){
        	confirmCompleteMyVision();
        } else {
        	// Kept in fields because the confirm dialog's OK handler runs later and only sees
        	// these.
        	_confirm_id = resId;
        	_confirm_ndate = ndate;
        	showDialog(DIALOG_CONFIRM_UPDATE);
        }
	}

	/**
	 * The Activity builds each managed dialog once per id and reuses it afterwards, so values that
	 * change between showings are set in onPrepareDialog, not here.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		switch(id) {
		case DIALOG_EDIT_MYVISION:
			builder = new AlertDialog.Builder(this);
			dialog = builder.setTitle(R.string.msg_help_title)
		                     .setMessage(R.string.msg_help_vision)
		           			 .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
		           				public void onClick(DialogInterface dialog, int whichButton) {
		           					Intent intent=new Intent(Acuminder.this, MyVisionEdit.class);
		           					Acuminder.this.startActivity(intent);
		           				}
		           			})
		           			.setNegativeButton(R.string.btn_no, null)
		           			.create();
			break;
		case DIALOG_CONFIRM_UPDATE:
			builder = new AlertDialog.Builder(this);
			dialog = builder.setTitle(R.string.msg_help_title)
							.setMessage(R.string.msg_help_reminder)
							.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									onUpdateConfirmed();
								}
							})
							.setNegativeButton(R.string.btn_no, null)
							.create();
			break;

		case R.id.left_remain:
		case R.id.right_remain:
			EditText input = new EditText(this);
			// Giving the EditText the dialog id lets onPrepareDialog find it again inside the
			// cached dialog.
			input.setId(id);
			// Only digits can be typed, so the count cannot be entered as negative.
			input.setKeyListener(DigitsKeyListener.getInstance());
			builder = new AlertDialog.Builder(this);
			dialog = builder.setTitle(R.string.reminder_lens_remain)
							.setView(input)
							.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									int remain;
									try {
										// Empty input, or a number too large for an int, throws
										// here; OK is then ignored and the stored count stays
										// unchanged.
										remain = Integer.parseInt(input.getText().toString());
									} catch (NumberFormatException e) {
										return;
									}
									// id is the captured dialog id, so each of the two cached
									// dialogs writes to its own eye.
									if (id ==R.id.left_remain) {
										reminders.setLeftremain(remain);
										left_remain.setText(String.valueOf(remain));
									} else {
										reminders.setRightremain(remain);
										right_remain.setText(String.valueOf(remain));
									}
									// Each manual count edit is persisted at once.
									saveReminders();
								}
							})
							.create();
			break;
		case R.id.appt_icon:
			DatePicker picker = new DatePicker(this);
			// Same id lookup as the count editor, used by onPrepareDialog.
			picker.setId(id);
	    	builder = new AlertDialog.Builder(this);
	    	dialog = builder.setView(picker)
					.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Date date = new Date(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
							// The picked date goes through the same confirmation as icon taps,
							// with the appointment icon id as the target.
							_confirm_id = id;
							_confirm_ndate = formatter.format(date);
							showDialog(DIALOG_CONFIRM_UPDATE);
						}
					})
					.create();
			break;
		}
		return dialog;
	}
	
	@Override
    protected void onPrepareDialog(int id,  Dialog dialog){
        switch (id){
        case R.id.left_remain:
        case R.id.right_remain:
        	// Refreshes the cached editor with the current count on every showing, since
        	// confirming an eye update changes the count.
        	EditText input = (EditText) ((AlertDialog) dialog).findViewById(id);
        	input.setText(String.valueOf(id==R.id.left_remain? reminders.getLeftremain() : reminders.getRightremain()));
        	break;
        case R.id.appt_icon:
        	DatePicker picker = (DatePicker) ((AlertDialog) dialog).findViewById(id);
        	try {
	        	Calendar c = Calendar.getInstance();
				String ndate = reminders.getApptnext();
				// With no stored appointment, the picker starts at today.
				if (ndate.length()>0) {
					c.setTime(formatter.parse(ndate));
				}
				// The listener keeps the user from moving to a past date.
				picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
        	} catch (ParseException e) {
				e.printStackTrace();
			}
        	break;
        }
    }

	/**
	 * Snaps any date earlier than now back to today, so an appointment can only be set for today
	 * or later.
	 */
	private DatePicker.OnDateChangedListener onDateChangedListener = new DatePicker.OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Calendar c = Calendar.getInstance();
			c.set(year, monthOfYear, dayOfMonth);
			Calendar now = Calendar.getInstance();
			if (c.before(now)) {
				view.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
			}
		}
	};

	/**
	 * Parses a code of digits plus one unit letter (for example "10D", "2W" or "3M") and adds that
	 * span to the current date; "2W" adds 7*2 = 14 days.
	 */
	private String getNextActionDate(String wctype) {
		// retrieve wearing cycle info
		String ndate = "";
		// An empty code returns an empty string, which onUpdateActionDate treats as missing vision
		// data.
		if (wctype.length()>0) {
			Calendar calendar = Calendar.getInstance();
			String str            = wctype.substring(0, wctype.length()-1);
			int    cycle          = Integer.parseInt(str);
			// The unit letter is case-insensitive; any letter other than D, W or M leaves today's
			// date unchanged.
			String durationfactor = wctype.substring(wctype.length()-1).toUpperCase();
			
			// calculate next action date
			if (durationfactor.equals("D")) {
				calendar.add(Calendar.DATE, cycle); 
			} else if (durationfactor.equals("W")) {
				calendar.add(Calendar.DATE, cycle*7); 
			} else if (durationfactor.equals("M")) {
				calendar.add(Calendar.MONTH, cycle); 
			}
			ndate = formatter.format(calendar.getTime());
		}
		return ndate;
	}

	/**
	 * Applies the pending confirmation held in _confirm_id and _confirm_ndate.
	 */
	private void onUpdateConfirmed() {
		switch (_confirm_id) {
		case R.id.left_eye:
			// For an eye, every confirm counts one lens as used and saves the count, even when the
			// date stays the same.
			reminders.decreaseLeftremain();
			left_remain.setText(String.valueOf(reminders.getLeftremain()));
	    	saveReminders();
			// Date, alarm and calendar event change only when the new date differs, so confirming
			// twice with the same date does not add a second event.
			if (!reminders.getLeftuntil().equals(_confirm_ndate)) {
				reminders.setLeftuntil(_confirm_ndate);
				left_until.setText(_confirm_ndate);
				saveReminders();
				
				alarmHelper.resetLeftLensReminder();
		        addToCalendar();
			}
			break;
		case R.id.right_eye:
			reminders.decreaseRightremain();
			right_remain.setText(String.valueOf(reminders.getRightremain()));
	    	saveReminders();
			if (!reminders.getRightuntil().equals(_confirm_ndate)) {
				reminders.setRightuntil(_confirm_ndate);
				right_until.setText(_confirm_ndate);
				saveReminders();
				
				alarmHelper.resetRightLensReminder();
		        addToCalendar();
			}
			break;
		// The case and the appointment have no count, so confirming an unchanged date does
		// nothing.
		case R.id.case_icon:
			if (!reminders.getCaseuntil().equals(_confirm_ndate)) {
				reminders.setCaseuntil(_confirm_ndate);
				case_until.setText(_confirm_ndate);
				saveReminders();
				
				alarmHelper.resetCaseReminder();
		        addToCalendar();
			}
			break;
		case R.id.appt_icon:
			if (!reminders.getApptnext().equals(_confirm_ndate)) {
				reminders.setApptnext(_confirm_ndate);
				appt_next.setText(_confirm_ndate);
				saveReminders();
				
				alarmHelper.resetAppointmentReminder();
		        addToCalendar();
			}
			break;
		}
	}

	/**
	 * Opens the system calendar editor for an event on _confirm_ndate, with title and time chosen
	 * by which reminder was confirmed.
	 */
	private void addToCalendar() {
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");

		int tid=0;
        String code="";
		switch (_confirm_id) {
		case R.id.left_eye:
		case R.id.right_eye:
			tid=R.string.ntf_lens_short;
	        // Setting codes have the form "day,hour", such as "-1,9"; only the hour part is used
	        // here.
	        code = settings.getLens_short();
			break;
		case R.id.case_icon:
			tid=R.string.ntf_case_short;
	        code = settings.getCase_short();
			break;
		case R.id.appt_icon:
			tid=R.string.ntf_appt_call;
	        code = settings.getAppt_call();
			break;	
		}
        intent.putExtra("title", res.getString(tid));

        Calendar cal = Calendar.getInstance();
        try {
			// The parsed date starts at midnight; on a parse error, cal keeps the current time.
			cal.setTime(formatter.parse(_confirm_ndate));
		} catch (ParseException e) {
			e.printStackTrace();
		}

        String[] parts = code.split(",");
        // For example, hour "21" gives 21:00 on that date; mod 24 turns "24" into midnight of the
        // same day.
        int hh=Integer.parseInt(parts[1])%24;
		cal.add(Calendar.HOUR, hh);
        intent.putExtra("beginTime", cal.getTimeInMillis());
        // The end is one minute after the start, so the entry lasts one minute.
        cal.add(Calendar.MINUTE, 1);
        intent.putExtra("endTime", cal.getTimeInMillis());
        
        // add event to calendar
        try {
        	startActivity(intent);
        } catch (ActivityNotFoundException e) {
        	// If no app handles the edit intent, the user sees a message instead of the activity
        	// crashing.
        	Toast.makeText(this, R.string.msg_nocalendar, Toast.LENGTH_LONG).show();
        }
	}

	/**
	 * Persists the whole reminder record through MyApplication after each change.
	 */
	private void saveReminders() {
		((MyApplication)getApplication()).saveReminderInfo(reminders);
	}
}
