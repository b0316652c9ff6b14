/*
 * Shows the same brand rows on top of JSONArrayAdapter and turns a tap on a row's radio button
 * into the screen's result. Each bind copies the object's name, type, wearcycle and wctype onto
 * the button as keyed tags. The click listener reads them back into an Intent and finishes the
 * hosting Activity, so the context passed in must be an Activity.
 */
package com.torviro.AcuminderEngDroid.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandAdapter_Bak extends JSONArrayAdapter {
    public BrandAdapter_Bak(Context context, JSONArray items) {
        super(context, items);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        if((convertView == null) || (!convertView.getTag().toString().equals("brand")))
        	convertView = inflater.inflate(R.layout.list_brand, container, false);
        final JSONObject object = getItem(position);
        if (object != null) {
            TextView text = (TextView) convertView.findViewById(R.id.brand_name);
            text.setText(object.optString("name"));
            final RadioButton btn = (RadioButton) convertView.findViewById(R.id.brand_check);
            btn.setChecked(object.optBoolean("selected"));
            // The tags are rewritten on every bind, so a recycled button carries the values of the
            // row it now shows.
            btn.setTag(R.id.left_brand, object.optString("name"));
            btn.setTag(R.id.right_brand, object.optString("type"));
            btn.setTag(R.id.left_wearcycle, object.optString("wearcycle"));
            btn.setTag(R.id.right_wearcycle, object.optString("wctype"));
            btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a checked button answers, returning RESULT_OK with the extras brand,
					// btype, wearcycle and wctype.
					if (btn.isChecked()) {
	                    Intent i = new Intent();
	                    i.putExtra("brand", btn.getTag(R.id.left_brand).toString());
	                    i.putExtra("btype", btn.getTag(R.id.right_brand).toString());
	                    i.putExtra("wearcycle", btn.getTag(R.id.left_wearcycle).toString());
	                    i.putExtra("wctype", btn.getTag(R.id.right_wearcycle).toString());
	                    ((Activity)context).setResult(Activity.RESULT_OK, i);
	                    ((Activity)context).finish();
					}
				}
            });
        }
        return convertView;
    }
}
