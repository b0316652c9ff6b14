/*
 * Shows a JSONArray of brand objects as list_brand rows, each with its "name" text and a radio
 * button checked from its "selected" flag. Count, lookup and ids all index the same array, so a
 * row's position is also its id.
 */
package com.torviro.AcuminderEngDroid.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandAdapter extends BaseAdapter {
    JSONArray items;
    Context context;
    Resources res;
    LayoutInflater inflater;

    public BrandAdapter(Context context, JSONArray items) {
        this.items = items;
        this.context = context;
        res = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.length();
    }

    public JSONObject getItem(int position) {
        return items.optJSONObject(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup container) {
        // A recycled row is reused only when its tag reads "brand"; any other view is replaced by
        // a freshly inflated list_brand row.
        if((convertView == null) || (!convertView.getTag().toString().equals("brand")))
        	convertView = inflater.inflate(R.layout.list_brand, container, false);
        final JSONObject object = getItem(position);
        // optJSONObject gives null for a missing or non-object element, and then the row comes
        // back without its text or check being set.
        if (object != null) {
            TextView text = (TextView) convertView.findViewById(R.id.brand_name);
            text.setText(object.optString("name"));
            RadioButton btn = (RadioButton) convertView.findViewById(R.id.brand_check);
            btn.setChecked(object.optBoolean("selected"));
        }
        return convertView;
    }
    
    
}
