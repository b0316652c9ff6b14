/*
 * Holds eight settings: six strings whose defaults are comma-separated integers such as "-1,18" or
 * single integers such as "-30", and two flags that start as true. The strings are kept as raw
 * text, and nothing here splits or checks them, so the code that reads them decides their format.
 * The JSON uses the field names as keys, and fromJSONString replaces every field from the parsed
 * object.
 */
package com.torviro.AcuminderEngDroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingInfo {
	
	private String lens_long = "-1,18";
	
	private String lens_short = "0,10";
	private String case_long = "-7,18";
	private String case_short = "0,10";
	/**
	 * Both flags start as true, but fromJSONString sets them to false when their keys are absent,
	 * because optBoolean falls back to false.
	 */
	private boolean case_remind = true;
	
	private String appt_prior = "-30";
	private String appt_call = "-1,18";
	private boolean appt_remind = true;
	
	public void setLens_long(String lens_long) {
		this.lens_long = lens_long;
	}

	public String getLens_long() {
		return lens_long;
	}
	
	public void setLens_short(String lens_short) {
		this.lens_short = lens_short;
	}

	public String getLens_short() {
		return lens_short;
	}
	
	public void setCase_long(String case_long) {
		this.case_long = case_long;
	}

	public String getCase_long() {
		return case_long;
	}
	
	public void setCase_short(String case_short) {
		this.case_short = case_short;
	}

	public String getCase_short() {
		return case_short;
	}
	
	public void setCase_remind(boolean case_remind) {
		this.case_remind = case_remind;
	}

	public boolean isCase_remind() {
		return case_remind;
	}
	
	public void setAppt_prior(String appt_prior) {
		this.appt_prior = appt_prior;
	}

	public String getAppt_prior() {
		return appt_prior;
	}
	
	public void setAppt_call(String appt_call) {
		this.appt_call = appt_call;
	}

	public String getAppt_call() {
		return appt_call;
	}
	
	public void setAppt_remind(boolean appt_remind) {
		this.appt_remind = appt_remind;
	}

	public boolean isAppt_remind() {
		return appt_remind;
	}

	public void fromJSONString(String str)
	{
		// Null or empty input, or JSON that fails to parse, keeps the current values, including
		// the defaults above.
		if (str != null && str.length() > 0)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				
				// A missing key gives "", so a partial object wipes the defaults, and callers that
				// parse these strings must handle "".
				lens_long = json.optString("lens_long");
				lens_short = json.optString("lens_short");
				case_long = json.optString("case_long");
				case_short = json.optString("case_short");
				case_remind = json.optBoolean("case_remind");
				appt_prior = json.optString("appt_prior");
				appt_call = json.optString("appt_call");
				appt_remind = json.optBoolean("appt_remind");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public String toJSONString()
	{
		JSONObject json = new JSONObject();

		try
		{
			// Each field is written as a plain JSON string or boolean, so the output reads back
			// through fromJSONString unchanged.
			json.put("lens_long", lens_long);
			json.put("lens_short", lens_short);
			json.put("case_long", case_long);
			json.put("case_short", case_short);
			json.put("case_remind", case_remind);
			json.put("appt_prior", appt_prior);
			json.put("appt_call", appt_call);
			json.put("appt_remind", appt_remind);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json.toString();
	}
}
