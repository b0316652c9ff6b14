/*
 * Lists brands from a JSON string resource, grouped into sections, and returns the brand the user
 * taps to the calling activity. The resource is an array of sections, each with a name and a subs
 * array of brand objects. Each section becomes a BrandAdapter added to one SectionedAdapter. The
 * brand named in the incoming brand extra is marked selected.
 */
package com.torviro.AcuminderEngDroid;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torviro.AcuminderEngDroid.adapter.BrandAdapter;
import com.torviro.AcuminderEngDroid.adapter.SectionedAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBrands extends Activity {
	JSONArray brands;		
	ListView listView;	
	SectionedAdapter listAdapter;
	private Resources res;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.mybrands);
		 res = getResources();
		// May be null when the caller passes no brand; then no entry matches below and nothing is
		// marked selected.
		String bname = getIntent().getStringExtra("brand");
		 
		 listAdapter = new SectionedAdapter(this);		
	     listView = (ListView) findViewById(R.id.list);
	     listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	     listView.setAdapter(listAdapter);
	     listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	   		  @Override	   		
	   		  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
	   			  	JSONObject brand = listAdapter.getItem(pos);
	   			  	Intent i = new Intent();
	   			  	i.putExtra("brand", brand.optString("name"));
	   			  	i.putExtra("btype", brand.optString("type"));
	   			  	i.putExtra("wearcycle", brand.optString("wearcycle"));
	   			  	i.putExtra("wctype", brand.optString("wctype"));
	   			  	
	   			  	// The bc and dia arrays travel as their JSON text, so the receiving activity
	   			  	// must parse them back into arrays.
	   			  	i.putExtra("bcs", brand.optJSONArray("bc").toString());
	   			  	i.putExtra("dias", brand.optJSONArray("dia").toString());
	   			  	MyBrands.this.setResult(RESULT_OK, i);	   			  	
	   			  	MyBrands.this.finish();
	   		  }
	   	});
	     
	     String jsonBrands = getResources().getString(R.string.json_brands);
	     try {
			brands = new JSONArray(jsonBrands);
			for (int i=0; i < brands.length(); ++i) {
				JSONObject sec = brands.optJSONObject(i);
				JSONArray subbrands = sec.optJSONArray("subs");
				for (int j=0; j < subbrands.length(); ++j) {
					JSONObject subbrand = subbrands.optJSONObject(j);
					if (subbrand.optString("name").equals(bname)) {
						// The flag is written into the same object handed to BrandAdapter below,
						// so no separate selection state is kept.
						subbrand.put("selected", true);
						
					}
					// fall back to the default wear cycle when none is given
					if(subbrand.optString("wctype").length() <= 0)
					{
						subbrand.put("wearcycle",res.getString(R.string.default_wearcycle));
						subbrand.put("wctype",res.getString(R.string.default_wctype));						
					}
				}
				BrandAdapter brandAdapter = new BrandAdapter(this, subbrands);
				listAdapter.addSection(sec.optString("name"), brandAdapter);
				
			}	
				   
		} catch (JSONException e) {			
			// A malformed resource stops the loop at the failing section; sections already added
			// stay in the list.
			e.printStackTrace();
		}
	     	
	}
	

}
