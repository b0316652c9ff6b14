/*
 * Backs a list with one JSONArray of row objects, uses positions as ids and leaves row views to
 * subclasses through getItemView. The add, append, insert, clear and set methods change the array
 * in place or swap in a new one, but none of them calls notifyDataSetChanged.
 */
package com.torviro.AcuminderEngDroid.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONArrayAdapter extends BaseAdapter {
	private static final String TAG = "JSONArrayAdapter";
	
    JSONArray items;
    Context context;
    Resources res;
    LayoutInflater inflater;

    public JSONArrayAdapter(Context context, JSONArray items) {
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

    public void add(JSONObject object) {
        items.put(object);
    }

    public void appendAll(JSONArray array) {
    	for (int idx = 0; idx < array.length(); idx++)
    		items.put(array.optJSONObject(idx));
    }

    /**
     * Builds a new array with the given rows first and the old ones after, so [x] inserted before
     * [a, b] gives [x, a, b]; an empty input leaves items untouched.
     */
    public void insertTop(JSONArray array) {
    	if (array.length() > 0) {
    		JSONArray temp = new JSONArray();
    		int idx;
    		for (idx = 0; idx < array.length(); idx++)
    			temp.put(array.optJSONObject(idx));
    		for (idx = 0; idx < items.length(); idx++)
    			temp.put(items.optJSONObject(idx));
    		items = temp;
    	}
    }

    public void clear() {
        items = new JSONArray();
    }

    public void setItem(int position, JSONObject object) {
        try {
            // put(index, value) replaces the element at that index and pads with nulls when the
            // index is past the end; a negative index throws, and the exception is only printed.
            items.put(position, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < items.length())
			return (getItemView(position, convertView, parent));
		else
			return (null);
	}

	/**
	 * Package-private and abstract, so each subclass must live in this package; it builds the row
	 * for a position already checked to be in range.
	 */
	abstract View getItemView(int position, View convertView, ViewGroup parent);
}
