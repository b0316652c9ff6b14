package com.torviro.AcuminderEngDroid;

import android.os.Bundle;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

/**
 * Astigmatism test.
 * 
 */
public class Astigmatism extends TrackedActivity {
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.astigmatism);
	}
}
