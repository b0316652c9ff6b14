/*
 * Holds a professional's six contact fields as text, each starting as an empty string. It formats
 * them as a one-line address and saves or restores them as a flat JSON object keyed by field name.
 */
package com.torviro.AcuminderEngDroid.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The eye-care professional's contact details, all held as text and saved and restored through
 * JSON.
 */
public class ProfInfo {

	private String name = "";
	private String address = "";
	private String city = "";
	private String state = "";
	private String zip = "";
	private String phone = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * One line as an address is written, leaving out empty parts: "1 Main St, Springfield, IL
	 * 62701". State and zip stand together after the last comma.
	 */
	public String getFullAddress() {
		// trim drops the joining space when state or zip is empty: state "" and zip "62701" give
		// "62701". If both are empty, region is "" and the loop skips it.
		String region = (state + " " + zip).trim();
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { address, city, region }) {
			if (part.length() > 0) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(part);
			}
		}
		return sb.toString();
	}

	public void fromJSONString(String str)
	{
		// Null or empty input leaves every field as it was.
		if (str != null && str.length() > 0)
		{
			try
			{
				// Unparsable text throws here, before any assignment, so no field changes.
				JSONObject json = new JSONObject(str);

				// optString returns "" for a missing key, so a key absent from the JSON clears
				// that field instead of keeping its old value.
				name = json.optString("name");
				address = json.optString("address");
				city = json.optString("city");
				state = json.optString("state");
				zip = json.optString("zip");
				phone = json.optString("phone");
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
			json.put("name", name);
			json.put("address", address);
			json.put("city", city);
			json.put("state", state);
			json.put("zip", zip);
			json.put("phone", phone);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json.toString();
	}
}
