/*
 * Groups two LensInfo objects and a ProfInfo, storing each one's JSON as a string value inside an
 * outer object rather than as a nested object. fromJSONString reads each string back and passes it
 * to that part's own parser.
 */
package com.torviro.AcuminderEngDroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VisionInfo
{
	public LensInfo lefteye;
	public LensInfo righteye;
	public ProfInfo careprof;
	
	public VisionInfo()
	{
		lefteye = new LensInfo();
		righteye = new LensInfo();
		careprof = new ProfInfo();
	}
	
	public void fromJSONString(String str)
	{
		if (str != null && str.length() > 0)
		{
			try
			{
				JSONObject json = new JSONObject(str);
				
				// A missing key yields "", which LensInfo ignores, so that eye keeps its current
				// values.
				lefteye.fromJSONString(json.optString("lefteye"));
				righteye.fromJSONString(json.optString("righteye"));
				careprof.fromJSONString(json.optString("careprof"));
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
			// Each value is stored as escaped text, so any other reader must parse the output
			// twice.
			json.put("lefteye", lefteye.toJSONString());
			json.put("righteye", righteye.toJSONString());
			json.put("careprof", careprof.toJSONString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json.toString();
	}
}
