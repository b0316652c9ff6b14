/*
 * Holds four strings and two remaining counts, and converts them to and from JSON. The left and
 * right fields are stored under the keys "lefteye" and "righteye" rather than under their field
 * names, so any other reader must use those keys. The decrease methods lower a count by one but
 * never below zero.
 */
package com.torviro.AcuminderEngDroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderInfo {

	private String leftuntil = "";
	private String rightuntil = "";
	private String caseuntil = "";
	private String apptnext = "";
	
	private int leftremain = 0;
	private int rightremain = 0;
	
	public String getLeftuntil() {
		return leftuntil;
	}
	
	public void setLeftuntil(String leftuntil) {
		this.leftuntil = leftuntil;
	}
	
	public String getRightuntil() {
		return rightuntil;
	}
	
	public void setRightuntil(String rightuntil) {
		this.rightuntil = rightuntil;
	}
	
	public String getCaseuntil() {
		return caseuntil;
	}
	
	public void setCaseuntil(String caseuntil) {
		this.caseuntil = caseuntil;
	}
	
	public String getApptnext() {
		return apptnext;
	}
	
	public void setApptnext(String apptnext) {
		this.apptnext = apptnext;
	}
	
	public int getLeftremain() {
		return leftremain;
	}
	
	public void setLeftremain(int leftremain) {
		this.leftremain = leftremain;
	}
	
	public int getRightremain() {
		return rightremain;
	}
	
	public void setRightremain(int rightremain) {
		this.rightremain = rightremain;
	}
	
	public void fromJSONString(String str)
	{
		// Null or empty input, or JSON that fails to parse, leaves every field unchanged.
		if (str != null && str.length() > 0)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				
				// Missing string keys become "", and missing or non-numeric counts become 0,
				// replacing the current values.
				leftuntil = json.optString("lefteye");
				rightuntil = json.optString("righteye");
				caseuntil = json.optString("caseuntil");
				apptnext = json.optString("apptnext");
				leftremain = json.optInt("leftremain");
				rightremain = json.optInt("rightremain");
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
			json.put("lefteye", leftuntil);
			json.put("righteye", rightuntil);
			json.put("caseuntil", caseuntil);
			json.put("apptnext", apptnext);
			json.put("leftremain", leftremain);
			json.put("rightremain", rightremain);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json.toString();
	}
	
	public void decreaseLeftremain()
	{
		--leftremain;
		
		// Clamping keeps the count from going below zero: 1 becomes 0, and 0 stays 0.
		leftremain = Math.max(leftremain, 0);
	}
	
	public void decreaseRightremain()
	{
		--rightremain;
		
		rightremain = Math.max(rightremain, 0);
	}
}
