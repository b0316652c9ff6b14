/*
 * Holds one eye's lens details as strings and converts them to and from a flat JSON object whose
 * keys match the field names. The constructor gives starting values for power, bc and dia, and
 * sets bcs and dias to the text of an empty JSON array. fromJSONString overwrites every field from
 * the parsed object, so missing keys become empty strings, except bcs and dias, which fall back to
 * "[]". toJSONString writes the same keys back, so a round trip keeps the values.
 */
package com.torviro.AcuminderEngDroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LensInfo {

	private String brand;
	private String btype;
	private String wearcycle;
	private String wctype;
	private String power;
	private String bc;
	private String bcs;
	private String dia;
	private String dias;
	private String cyl;
	private String axis; 
	private String adds;
	private String rx;
	
	public LensInfo()
	{
		brand = "";
		btype = "";
		wearcycle = "";
		wctype = "";
		power = "+3.00";
		bc = "8.4";
		// bcs and dias are kept as raw text and are never parsed here; "[]" is simply their empty
		// starting value.
		bcs = "[]";
		dia = "14.0";
		dias = "[]";
		cyl = "";
		axis = "";
		adds = "";
		rx = "";
	}
	
	public String getBrand() {
		return brand;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public String getBtype() {
		return btype;
	}
	
	public void setBtype(String btype) {
		this.btype = btype;
	}
	
	public String getWearcycle() {
		return wearcycle;
	}
	
	public void setWearcycle(String wearcycle) {
		this.wearcycle = wearcycle;
	}
	
	public String getWctype() {
		return wctype;
	}
	
	public void setWctype(String wctype) {
		this.wctype = wctype;
	}
	
	public String getPower() {
		return power;
	}
	
	public void setPower(String power) {
		this.power = power;
	}
	
	public String getBc() {
		return bc;
	}
	
	public void setBc(String bc) {
		this.bc = bc;
	}
	
	public String getBcs() {
		return bcs;
	}
	
	public void setBcs(String bcs) {
		this.bcs = bcs;
	}
	
	public String getDia() {
		return dia;
	}
	
	public void setDia(String dia) {
		this.dia = dia;
	}
	
	public String getDias() {
		return dias;
	}
	
	public void setDias(String dias) {
		this.dias = dias;
	}
	
	public String getCyl() {
		return cyl;
	}
	
	public void setCyl(String cyl) {
		this.cyl = cyl;
	}
	
	public String getAxis() {
		return axis;
	}
	
	public void setAxis(String axis) {
		this.axis = axis;
	}
	
	public String getAdds() {
		return adds;
	}
	
	public void setAdds(String adds) {
		this.adds = adds;
	}
	
	public String getRx() {
		return rx;
	}
	
	public void setRx(String rx) {
		this.rx = rx;
	}
	
	public void fromJSONString(String str)
	{
		// Null or empty input leaves every field unchanged, including the constructor defaults.
		if (str != null && str.length() > 0)
		{
			try
			{
				// Malformed JSON throws here, before any field is assigned, so the object keeps
				// its previous values and the error is only printed.
				JSONObject json = new JSONObject(str);
				
				// optString returns "" for a missing key, so a partial object also clears the
				// defaults. For example, {"brand":"X"} leaves power, bc and dia as "".
				brand = json.optString("brand");
				btype = json.optString("btype");
				wearcycle = json.optString("wearcycle");
				wctype = json.optString("wctype");
				power = json.optString("power");
				bc = json.optString("bc");
				bcs = json.optString("bcs", "[]");
				dia = json.optString("dia");
				dias = json.optString("dias", "[]");
				cyl = json.optString("cyl");
				axis = json.optString("axis");
				adds = json.optString("adds");
				rx = json.optString("rx");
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
			// org.json's put removes a key whose value is null, so a field set to null through a
			// setter is dropped and reads back later as "".
			json.put("brand", brand);
			json.put("btype", btype);
			json.put("wearcycle", wearcycle);
			json.put("wctype", wctype);
			json.put("power", power);
			json.put("bc", bc);
			json.put("bcs", bcs);
			json.put("dia", dia);
			json.put("dias", dias);
			json.put("cyl", cyl);
			json.put("axis", axis);
			json.put("adds", adds);
			json.put("rx", rx);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return json.toString();
	}
}
