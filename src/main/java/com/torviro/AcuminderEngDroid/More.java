/*
 * Menu of extra features. onCreate reads six link strings from the external links kept in
 * MyApplication, each falling back to a string resource. The buttons open the tip, video and offer
 * URLs in a viewing app, start the astigmatism test, or share a text message with store links.
 */
package com.torviro.AcuminderEngDroid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

import org.json.JSONObject;

/**
 * Further features: tips, video, astigmatism test, offers and sharing the app.
 * 
 */
public class More extends TrackedActivity implements View.OnClickListener {
	Resources res;
	String urlTip, urlVideo, urlOffer, app_iphone, app_droid, app_bb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more);

		res = getResources();
		
		JSONObject extlinks = ((MyApplication) getApplication()).getExtLinks();

		// optString returns the resource fallback when a key is missing, so links fetched by Home
		// override the built-in ones. getExtLinks must not return null.
		urlTip = extlinks.optString("tip", res.getString(R.string.ext_tip));
		urlVideo = extlinks.optString("video", res.getString(R.string.ext_video));
		urlOffer = extlinks.optString("offer", res.getString(R.string.ext_offer));
		app_iphone = extlinks.optString("iphone", res.getString(R.string.app_iphone));
		app_droid = extlinks.optString("droid", res.getString(R.string.app_droid));
		app_bb = extlinks.optString("bb", res.getString(R.string.app_bb));

		findViewById(R.id.btn_tip).setOnClickListener(this);
		findViewById(R.id.btn_video).setOnClickListener(this);
		findViewById(R.id.btn_test).setOnClickListener(this);
		findViewById(R.id.btn_offer).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_tip:
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlTip));
			startActivity(intent);
			break;
		case R.id.btn_video:
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlVideo));
			startActivity(intent);
			break;
		case R.id.btn_test:
			intent = new Intent(this, Astigmatism.class);
			startActivity(intent);
			break;
		case R.id.btn_offer:
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOffer));
			startActivity(intent);
			break;
		case R.id.btn_share:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT,
					res.getString(R.string.share_app_subject));

			// The body text comes first, then a blank line, then each store label with its link on
			// the next line, then two blank lines before the footer.
			String body = res.getString(R.string.share_app_body) + "\n";
			body += "\niOS App Store:\n" + app_iphone;
			body += "\nGoogle Play:\n" + app_droid;
			
			body += "\n" + "\n" + "\n" + res.getString(R.string.share_app_footer);

			intent.putExtra(Intent.EXTRA_TEXT, body);
			// Only the share branch catches ActivityNotFoundException, showing msg_noemail when no
			// app accepts ACTION_SEND.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, R.string.msg_noemail, Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
