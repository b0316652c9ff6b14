/*
 * Shows a help page whose title, background image and text depend on the "title" and "ttype"
 * extras. ttype picks a drawable by name and one of three help strings. It also sets the label
 * that onStart reports to analytics.
 */
package com.torviro.AcuminderEngDroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.torviro.AcuminderEngDroid.component.TitleBar;

/**
 * Helpful tips activity
 * 
 */
public class HelpTips extends Activity {
	String ga_param = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EasyTracker.getTracker().setContext(this);
		setContentView(R.layout.help_tips);

		// The title is changed only for a positive resource id; the default -1 leaves the layout's
		// own title.
		int rid = getIntent().getIntExtra("title", -1);
		if (rid > 0) {
			TitleBar tbar = (TitleBar) findViewById(R.id.top_control_bar);
			tbar.setTitle(rid);
		}

		String ttype = getIntent().getStringExtra("ttype");
		// The extra must not be null; an empty value is treated as "normal".
		if (ttype.length() <= 0) {
			ttype = "normal";
		}

		initBackgroundImage(ttype);
		initHelpContent(ttype);
	}

	private void initBackgroundImage(String ttype) {
		ImageView img_tips = (ImageView) findViewById(R.id.img_tips);

		String imgname;
		// Example: "wearcycle" gives drawable "bg_helpful_wearcycle" and label "wearcycle";
		// "normal" gives "bg_helpful_pack_normal", label "pack_normal", and top gravity for the
		// panel.
		if (ttype.equals("wearcycle") || ttype.equals("acuminder")) {
			imgname = "bg_helpful_" + ttype;
			ga_param = ttype;
		} else {
			LinearLayout panel_tips = (LinearLayout) findViewById(R.id.panel_tips);
			panel_tips.setGravity(Gravity.TOP);
			imgname = "bg_helpful_pack_" + ttype;
			ga_param = "pack_" + ttype;
		}

		// The image is looked up by name at run time, so getIdentifier returns 0 when no drawable
		// of that name exists.
		int resId = getResources().getIdentifier(imgname, "drawable", getPackageName());
		img_tips.setImageResource(resId);
	}

	private void initHelpContent(String ttype) {
		TextView txt_tips = (TextView) findViewById(R.id.txt_tips);

		int resId;
		// Any ttype other than these two gets the vision_help_rx text.
		if (ttype.equals("acuminder")) {
			resId = R.string.reminder_help_body;
		} else if (ttype.equals("wearcycle")) {
			resId = R.string.vision_help_wc;
		} else {
			resId = R.string.vision_help_rx;
		}
		txt_tips.setText(resId);
	}


	@Override
	public Object onRetainNonConfigurationInstance() {
		final Object retained = super.onRetainNonConfigurationInstance();
		EasyTracker.getTracker().trackActivityRetainNonConfigurationInstance();
		return retained;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().trackActivityStart(this, "type=" + ga_param);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getTracker().trackActivityStop(this);
	}

}
