/*
 * Entry screen whose six buttons open the main sections; terms and privacy open AppTerms with the
 * matching type extra. A help dialog is shown on the first launch, and MyApplication records that
 * it has been shown. onCreate also asks AppGateway for external links; on success the handler
 * stores the JSON in MyApplication, where More reads it. Back shows a goodbye layout and finishes
 * the activity three seconds later.
 */
package com.torviro.AcuminderEngDroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.torviro.AcuminderEngDroid.rest.AppGateway;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Application home activity.
 * 
 */
public class Home extends TrackedActivity implements View.OnClickListener {
	private static final int DIALOG_APP_HELP = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		findViewById(R.id.btn_acuminder).setOnClickListener(this);
		findViewById(R.id.btn_myvision).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
		findViewById(R.id.btn_magnifier).setOnClickListener(this);
		findViewById(R.id.btn_terms).setOnClickListener(this);
		findViewById(R.id.btn_privacy).setOnClickListener(this);

		Boolean isHelpShowed = ((MyApplication) getApplication())
				.isAppHelpShowed();
		// The flag is set right after showing, so later launches skip the dialog.
		if (!isHelpShowed) {
			showDialog(DIALOG_APP_HELP);
			((MyApplication) getApplication()).setAppHelpShowed();
		}
		
		AppGateway gateway = new AppGateway();
		gateway.loadExternalLinks(extLinkHandler);
	}

	/**
	 * Built as a field during construction, so the handler is bound to the main thread's looper
	 * and handleMessage runs there.
	 */
	final Handler extLinkHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 0 means the links were loaded successfully
			if (msg.what == 0) {
				// Any other what value is ignored and leaves the stored links unchanged.
				JSONObject extlinks = (JSONObject) msg.obj;
				((MyApplication) getApplication()).saveExtLinks(extlinks);
			}
		}
	};

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_acuminder:
			intent = new Intent(this, Acuminder.class);
			break;
		case R.id.btn_myvision:
			intent = new Intent(this, MyVision.class);
			break;
		case R.id.btn_more:
			intent = new Intent(this, More.class);
			break;
		case R.id.btn_magnifier:
			intent = new Intent(this, Magnifier.class);
			break;
		case R.id.btn_terms:
			intent = new Intent(this, AppTerms.class);
			intent.putExtra("type", AppTerms.ABOUT_TYPE_TERMS);
			break;
		case R.id.btn_privacy:
			intent = new Intent(this, AppTerms.class);
			intent.putExtra("type", AppTerms.ABOUT_TYPE_PRIVACY);
			break;
		// Clicks from unlisted views return here without starting anything.
		default:
			return;
		}
		startActivity(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG_APP_HELP builds a dialog; any other id returns null.
		Dialog dialog = null;
		switch (id) {
		case DIALOG_APP_HELP:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.msg_help_title)
					.setMessage(R.string.msg_help_home).create();
			break;
		}
		return dialog;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behavior. The task runs on the Timer's own thread after 3000
		// ms, finishes the activity, then cancels the timer so its thread ends.
		setContentView(R.layout.goodbye);
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				Home.this.finish();
				timer.cancel();
			}
		}, 3000);
	}
}
