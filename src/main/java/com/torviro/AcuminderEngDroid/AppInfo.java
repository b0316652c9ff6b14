/*
 * Settings screen for reminder timings. Each timing is a "day,hour" code shown as readable text
 * and edited in DateTimePicker. A changed result is saved through MyApplication and the matching
 * alarms are reset via AlarmHelper. The case and appointment toggles save and reset their alarm as
 * soon as they flip. The static helpers format codes, and getDayDesc uses the static res that
 * onCreate sets, so an AppInfo must have been created before it is called.
 */
package com.torviro.AcuminderEngDroid;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.torviro.AcuminderEngDroid.model.SettingInfo;
import com.torviro.AcuminderEngDroid.receiver.AlarmHelper;

public class AppInfo extends TrackedActivity implements View.OnClickListener {

	private AlarmHelper alarmHelper;
	private SettingInfo settings;
	/**
	 * Static so the static formatting helpers can reach string resources; it holds whichever
	 * Resources the most recent onCreate assigned.
	 */
	private static Resources res;
	
	ToggleButton btn_case;
	ToggleButton btn_appt;
	TextView lens_long;
	TextView lens_short;
	TextView case_long;
	TextView case_short;
	TextView appt_prior;
	TextView appt_call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.appinfo);
        res    = getResources();
        alarmHelper = new AlarmHelper(this);
        settings = ((MyApplication)getApplication()).getSettingInfo(true);
        
        lens_long = ((TextView) findViewById(R.id.lens_long));
        // Each label shows its code formatted, for example "-1,9" as a day phrase followed by "
        // (9a)".
        lens_long.setText(getReminderDesc(settings.getLens_long()));
        lens_long.setOnClickListener(onReminderClickListener);
        lens_short = ((TextView) findViewById(R.id.lens_short));
        lens_short.setText(getReminderDesc(settings.getLens_short()));
        lens_short.setOnClickListener(onReminderClickListener);
        
        case_long = ((TextView) findViewById(R.id.case_long));
        case_long.setText(getReminderDesc(settings.getCase_long()));
        case_long.setOnClickListener(onReminderClickListener);
        case_short = ((TextView) findViewById(R.id.case_short));
        case_short.setText(getReminderDesc(settings.getCase_short()));
        case_short.setOnClickListener(onReminderClickListener);
        btn_case = ((ToggleButton) findViewById(R.id.btn_case));
        btn_case.setChecked(settings.isCase_remind());
        btn_case.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles save and reschedule at once; there is no separate save step.
                settings.setCase_remind(isChecked);
                saveSettings();
                alarmHelper.resetCaseReminder();
            }
        });
        
        appt_prior = ((TextView) findViewById(R.id.appt_prior));
        appt_prior.setText(getReminderDesc(settings.getAppt_prior()));
        appt_prior.setOnClickListener(onReminderClickListener);
        appt_call = ((TextView) findViewById(R.id.appt_call));
        appt_call.setText(getReminderDesc(settings.getAppt_call()));
        appt_call.setOnClickListener(onReminderClickListener);
        btn_appt = ((ToggleButton) findViewById(R.id.btn_appt));
        btn_appt.setChecked(settings.isAppt_remind());
        btn_appt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setAppt_remind(isChecked);
                saveSettings();
                alarmHelper.resetAppointmentReminder();
            }
        });
        
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.info_terms).setOnClickListener(this);
        findViewById(R.id.info_privacy).setOnClickListener(this);
        findViewById(R.id.info_support).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Changes are already saved as they happen, so Save only closes the screen.
		if (v.getId()==R.id.btn_save) {
			finish();
		} else {
			int type=-1;
			switch (v.getId()) {
			case R.id.info_terms:
				type=AppTerms.ABOUT_TYPE_TERMS;
				break;
			case R.id.info_privacy:
				type=AppTerms.ABOUT_TYPE_PRIVACY;
				break;
			case R.id.info_support:
				type=AppTerms.ABOUT_TYPE_SUPPORT;
				break;
			}
			Intent intent=new Intent(this,AppTerms.class);
			// AppTerms picks its content from this type constant.
			intent.putExtra("type",type);
			startActivity(intent);
		}
	}
	
    /**
     * Opens the date/time picker for the clicked reminder setting.
     */
    private final View.OnClickListener onReminderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the current code and the array of allowed values. The view id serves as the
            // request code, so onActivityResult knows which setting came back.
            Intent intent = new Intent(AppInfo.this, DateTimePicker.class);
            switch (v.getId()){
            case R.id.lens_long:
                intent.putExtra("pcode", settings.getLens_long());
                intent.putExtra("ranges", R.array.lens_long);
            	break;
            case R.id.lens_short:
                intent.putExtra("pcode", settings.getLens_short());
                intent.putExtra("ranges", R.array.lens_short);
            	break;
            case R.id.case_long:
                intent.putExtra("pcode", settings.getCase_long());
                intent.putExtra("ranges", R.array.case_long);
            	break;
            case R.id.case_short:
                intent.putExtra("pcode", settings.getCase_short());
                intent.putExtra("ranges", R.array.case_short);
            	break;
            case R.id.appt_prior:
                intent.putExtra("pcode", settings.getAppt_prior());
                intent.putExtra("ranges", R.array.appt_prior);
            	break;
            case R.id.appt_call:
                intent.putExtra("pcode", settings.getAppt_call());
                intent.putExtra("ranges", R.array.appt_call);
            	break;
            }
            AppInfo.this.startActivityForResult(intent, v.getId());
        }
    };
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick changes nothing; otherwise the returned "pcode" replaces the setting
        // only if it differs, avoiding needless alarm resets.
        if (resultCode == RESULT_OK){
        	String pcode = data.getStringExtra("pcode");
        	switch (requestCode){
        	case R.id.lens_long:
        		if (!settings.getLens_long().equals(pcode)) {
            		settings.setLens_long(pcode);
            		lens_long.setText(getReminderDesc(pcode));
            		saveSettings();
            		// Lens timings apply to both eyes, so both lens alarms are rescheduled.
            		alarmHelper.resetLeftLensReminder();
            		alarmHelper.resetRightLensReminder();
        		}
        		break;
        	case R.id.lens_short:
        		if (!settings.getLens_short().equals(pcode)) {
            		settings.setLens_short(pcode);
            		lens_short.setText(getReminderDesc(pcode));
            		saveSettings();
            		alarmHelper.resetLeftLensReminder();
            		alarmHelper.resetRightLensReminder();
        		}
        		break;
        	case R.id.case_long:
        		if (!settings.getCase_long().equals(pcode)) {
            		settings.setCase_long(pcode);
            		case_long.setText(getReminderDesc(pcode));
            		saveSettings();
            		// Both case timings feed the single case alarm.
            		alarmHelper.resetCaseReminder();
        		}
        		break;
        	case R.id.case_short:
        		if (!settings.getCase_short().equals(pcode)) {
            		settings.setCase_short(pcode);
            		case_short.setText(getReminderDesc(pcode));
            		saveSettings();
            		alarmHelper.resetCaseReminder();
        		}
        		break;
        	case R.id.appt_prior:
        		if (!settings.getAppt_prior().equals(pcode)) {
            		settings.setAppt_prior(pcode);
            		appt_prior.setText(getReminderDesc(pcode));
            		saveSettings();
            		alarmHelper.resetAppointmentReminder();
        		}
        		break;
        	case R.id.appt_call:
        		if (!settings.getAppt_call().equals(pcode)) {
            		settings.setAppt_call(pcode);
            		appt_call.setText(getReminderDesc(pcode));
            		saveSettings();
            		alarmHelper.resetAppointmentReminder();
        		}
        		break;
        	}
        }
    }
    
    /**
     * Persists the whole setting record through MyApplication.
     */
    private void saveSettings() {
		((MyApplication)getApplication()).saveSettingInfo(settings);
    }

    /**
     * Splits "day,hour". For example, "-2,9" becomes getDayDesc("-2") plus " (9a)"; a code without
     * a comma shows only the day part.
     */
    public static String getReminderDesc(String code) {
    	String[] parts = code.split(",");
    	
    	String desc = getDayDesc(parts[0]);
    	if (parts.length>1) {
    		desc += " (" + getTimeDesc(parts[1], false) + ")";
    	}
		return desc;
    }
    public static String getDayDesc(String strday) {
        String desc="";
    	int day = Integer.parseInt(strday);
    	// 0 means the day of the event itself.
    	if (day==0) {
    		desc=res.getString(R.string.date_dayof);
    	} else {
    		String suffix = "";
    		// Negative days get the "before" suffix and positive days none; "-2" gives absday 2,
    		// the plural day word, then the "before" word.
    		if (day >0) {
    			suffix = "";
    		} else {
    			suffix = " " + res.getString(R.string.date_before);
    		}
    		int absday = Math.abs(day);
    		// The singular word is used only for exactly one day.
    		String base    = res.getString(absday==1? R.string.date_day : R.string.date_days);
    		desc = String.valueOf(absday) + ' ' + base + suffix;
    	}
    	return desc;
	}
    public static String getTimeDesc(String strhh, boolean blong)  {
        String desc="";
    	// Hours wrap mod 24, so "25" reads as 1.
    	int hh = Integer.parseInt(strhh)%24;
    	// blong selects the "1:00 PM" style over the short "1p".
    	if (blong) {
	    	// 12 stays 12 and 13 to 23 drop by 12: 13 gives "1:00 PM", 12 gives "12:00 PM", and 0
	    	// gives "0:00 AM".
	    	if (hh >= 12) {
	    		if (hh != 12)
	    			hh-=12;
	    		desc = String.valueOf(hh) +":00 PM";
	    	} else {
	    		desc = String.valueOf(hh) +":00 AM";
	    	}
    	} else {
	    	// Short form: 13 gives "1p" and 9 gives "9a".
	    	if (hh >= 12) {
	    		if (hh != 12)
	    			hh-=12;
	    		desc = String.valueOf(hh) +"p";
	    	} else {
	    		desc = String.valueOf(hh) +"a";
	    	}
    	}
		return desc;
	}
}
