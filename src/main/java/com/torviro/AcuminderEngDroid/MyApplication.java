/*
 * Keeps the app's persistent state in one SharedPreferences file and starts Urban Airship push
 * when the process starts. onCreate opens the preferences and reads the help flag and mag count
 * right away. Settings, vision, reminders and external links are read lazily on their first get
 * and cached in static fields that every caller shares. Each save writes JSON text or a primitive
 * back with a synchronous commit and updates the cache. A get must run before the matching save,
 * because the save refills the cached object in place.
 */
package com.torviro.AcuminderEngDroid;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.torviro.AcuminderEngDroid.model.ReminderInfo;
import com.torviro.AcuminderEngDroid.model.SettingInfo;
import com.torviro.AcuminderEngDroid.model.VisionInfo;
import com.torviro.AcuminderEngDroid.receiver.AirpushReceiver;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
	private static final String PREFS_NAME = "Acuminder_Preferences";
	private static final String PREFS_KEY_SETTINGS = "settings";
	private static final String PREFS_KEY_MYVISION = "myvision";
	private static final String PREFS_KEY_REMINDER = "reminders";
	private static final String PREFS_KEY_APPHELP = "apphelp";
    private static final String PREFS_KEY_MAGCOUNT = "magcount";
    private static final String PREFS_KEY_EXTLINKS = "extlinks";
	
	/**
	 * Static, so the handle and the caches outlive any one activity; it is set in onCreate, which
	 * Android runs before any activity can call the getters.
	 */
	private static SharedPreferences prefs;
	private static VisionInfo _myvision;
	private static SettingInfo _settings;
	private static ReminderInfo _reminders;
	/**
	 * Loaded in onCreate, and only setAppHelpShowed changes it, always to true.
	 */
	private static Boolean _helpShowed = false; 
    private static int _magCount = 0;
    private static JSONObject _extLinks;
	
	@Override
    public void onCreate() {
		super.onCreate();
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Application's data
        _helpShowed = prefs.getBoolean(PREFS_KEY_APPHELP, false);
        _magCount = prefs.getInt(PREFS_KEY_MAGCOUNT, 0);
        
        enableAirshipPush();
	}

    private void enableAirshipPush() {
        // Load the Airship config options from the default configuration
        AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
        
        // Apply the changes
        UAirship.takeOff(this, options);

        // Verbose level makes the Airship library log all of its activity.
        Logger.logLevel = Log.VERBOSE;
        
        // Register for push
        PushManager.shared().setIntentReceiver(AirpushReceiver.class);
        PushManager.enablePush();        
    }
	
    public void saveSettingInfo(SettingInfo settings) {
    	String sett = settings.toJSONString();
    	// Refills the cached object from the JSON text instead of replacing it, so references
    	// handed out by getSettingInfo(false) see the new values; _settings must already exist,
    	// which an earlier getSettingInfo call ensures.
    	_settings.fromJSONString(sett);    	
    	// save to Preference
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_KEY_SETTINGS, sett);
        // commit writes synchronously and blocks until the preference file is updated.
        editor.commit();    	
    }
    
    /**
     * With bClone true the cache is copied through a JSON round trip, so the caller can edit the
     * copy and only saveSettingInfo makes the edits stick; with false the shared cached object
     * itself is returned.
     */
    public SettingInfo getSettingInfo(boolean bClone) {    	
    	if (null == _settings) {
    		_settings = new SettingInfo();
    		// An empty string is the default when nothing has been saved yet, and it is passed to
    		// fromJSONString as is.
    		String jstr = prefs.getString(PREFS_KEY_SETTINGS, "");
    		_settings.fromJSONString(jstr);
    	}    
    	SettingInfo ret = null;
    	if (bClone) {
    		ret = new SettingInfo();
    		ret.fromJSONString(_settings.toJSONString());
    	} else
    		ret = _settings;
    	return ret;
    }
    
    public void saveVisionInfo(VisionInfo vision) {
    	String sett = vision.toJSONString();
    	// Same in-place refill as saveSettingInfo; MyVision depends on it to show saved values
    	// through its uncloned reference.
    	_myvision.fromJSONString(sett);    	
    	// save to Preference
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_KEY_MYVISION, sett);
        editor.commit();    	
    }
    
    public VisionInfo getVisionInfo(boolean bClone) {    	
    	if (_myvision == null) {
    		_myvision = new VisionInfo();
    		String jstr = prefs.getString(PREFS_KEY_MYVISION, "");
    		_myvision.fromJSONString(jstr);
    	} 
    	VisionInfo ret = null;
    	if (bClone) {
    		ret = new VisionInfo();
    		ret.fromJSONString(_myvision.toJSONString());
    	} else 
    		ret = _myvision;
    	return ret;
    }

    public void saveReminderInfo(ReminderInfo reminders) {
    	String sett = reminders.toJSONString();
    	_reminders.fromJSONString(sett);    	
    	// save to Preference
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_KEY_REMINDER, sett);
        editor.commit();    	
    }
    
    public ReminderInfo getReminderInfo(boolean bClone) {    	
    	if (_reminders == null) {
    		_reminders = new ReminderInfo();
    		String jstr = prefs.getString(PREFS_KEY_REMINDER, "");
    		_reminders.fromJSONString(jstr);
    	}
    	ReminderInfo ret = null;
    	if (bClone) {
    		ret = new ReminderInfo();
    		ret.fromJSONString(_reminders.toJSONString());
    	} else
    		ret = _reminders;
    	return ret;
    }
    
    public Boolean isAppHelpShowed() {
    	return _helpShowed;
    }
    
    public void setAppHelpShowed() {
    	_helpShowed = true;
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFS_KEY_APPHELP, _helpShowed);
        editor.commit();    	    	
    }
    
    public int getMagCount() {
        return _magCount;
    }
    
    public void setMagCount(int count)
    {
        _magCount = count;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREFS_KEY_MAGCOUNT, _magCount);
        editor.commit();        
    }
    
    public JSONObject getExtLinks(){
        // On a parse failure _extLinks stays null and null is returned, so the next call reads the
        // preference again.
        if(null == _extLinks) {
    		String jstr = prefs.getString(PREFS_KEY_EXTLINKS, "");
    		try {
				// No stored links yields an empty object rather than null.
				if (jstr.length() <= 0) {
				    _extLinks = new JSONObject();
				    Log.d("LinksEmbed", _extLinks.toString());
				} else {
				    _extLinks = new JSONObject(jstr);
				    Log.d("LinksPrefs", _extLinks.toString());
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	} 
        return _extLinks;
    }
    
    public void saveExtLinks(JSONObject links){
        try {
            // Copies the argument through its text form, so later changes to the caller's object
            // reach neither the cache nor storage; if the copy fails, the previous cached value is
            // what gets written below.
            _extLinks = new JSONObject(links.toString());
            Log.d("LinksRemote", _extLinks.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_KEY_EXTLINKS, _extLinks.toString());
        editor.commit();
    }
}
