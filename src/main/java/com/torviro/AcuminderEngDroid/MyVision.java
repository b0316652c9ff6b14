/*
 * Shows the saved vision profile: the care professional's name, address and phone, and for each
 * eye a lens line, brand and wear cycle. Both edit buttons open MyVisionEdit for a result. The
 * screen redraws only when that activity returns OK with a true saved extra. Tapping the phone
 * panel opens the dialer with the stored number.
 */
package com.torviro.AcuminderEngDroid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.torviro.AcuminderEngDroid.model.LensInfo;
import com.torviro.AcuminderEngDroid.model.VisionInfo;

public class MyVision extends TrackedActivity implements View.OnClickListener {
	TextView  prof_name, prof_addr, prof_phone;
	TextView left_eyeinfo, left_brand, left_wearcycle;
	TextView right_eyeinfo, right_brand, right_wearcycle;
	private Resources res;
	/**
	 * The application's cached instance, not a clone; saveVisionInfo refills that instance in
	 * place, so saved values appear on refreshContent without fetching again.
	 */
	private VisionInfo myvision;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.myvision);
		 res = getResources();
		 myvision = ((MyApplication)getApplication()).getVisionInfo(false);
		
		 findViewById(R.id.btn_edit_top).setOnClickListener(this);
		 findViewById(R.id.btn_edit_bottom).setOnClickListener(this);
		 findViewById(R.id.panel_phone).setOnClickListener(this);
		 
		 prof_name = (TextView) findViewById(R.id.prof_name);
		 prof_addr = (TextView) findViewById(R.id.prof_addr);
		 prof_phone = (TextView) findViewById(R.id.prof_phone);
		 left_eyeinfo = (TextView) findViewById(R.id.left_eyeinfo);
		 left_brand = (TextView) findViewById(R.id.left_brand);
		 left_wearcycle = (TextView) findViewById(R.id.left_wearcycle);
		 
		 right_eyeinfo = (TextView) findViewById(R.id.right_eyeinfo);
		 right_brand = (TextView) findViewById(R.id.right_brand);
		 right_wearcycle = (TextView) findViewById(R.id.right_wearcycle);
		
		 refreshContent();		 
	}		

	public void onClick(View v) {
		
		switch (v.getId()) {		
			case R.id.btn_edit_top:
			case R.id.btn_edit_bottom:
				// the clicked view's id doubles as the request code
				Intent edit = new Intent(this, MyVisionEdit.class);				
				startActivityForResult(edit, v.getId());
				break;
			case R.id.panel_phone:
								
				callCareProf();
				break;
		}
	}
	
	private void callCareProf() {
		String phone = myvision.careprof.getPhone();
		// An empty number opens nothing; ACTION_DIAL only fills in the dialer and does not place
		// the call.
		if (phone.length() > 0) {
			String uri = "tel:" + phone;
	        try {
				Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.parse(uri));
				startActivity(callIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case R.id.btn_edit_top:
				case R.id.btn_edit_bottom:
					// A missing saved extra counts as false, so an OK result without it leaves the
					// screen unchanged.
					if (data.getBooleanExtra("saved", false)) {
						refreshContent();
					}
					break;
			}			
		}
	}
	
	/**
	 * Re-reads every field from myvision, so the same method serves the first draw in onCreate and
	 * the redraw after a save.
	 */
	private void refreshContent() {
		prof_name.setText(myvision.careprof.getName());
		prof_addr.setText(myvision.careprof.getFullAddress());
		prof_phone.setText(myvision.careprof.getPhone());
		
		left_eyeinfo.setText(getLensInfo(myvision.lefteye));
		left_brand.setText(myvision.lefteye.getBrand());
		left_wearcycle.setText(myvision.lefteye.getWearcycle());
		
		right_eyeinfo.setText(getLensInfo(myvision.righteye));
		right_brand.setText(myvision.righteye.getBrand());
		right_wearcycle.setText(myvision.righteye.getWearcycle());
	}
	
	/**
	 * Fills the format_lensinfo string resource with the lens's power, bc and dia values, in that
	 * order.
	 */
	private String getLensInfo(LensInfo lens) {
		return res.getString(R.string.format_lensinfo, lens.getPower(), lens.getBc(), lens.getDia());		 
	}
	
	
}
