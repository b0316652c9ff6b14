/*
 * Joins several captioned child adapters into one list, giving each section a header row followed
 * by its child's rows. Every positional method walks the sections in order, subtracting each
 * section's size (child count plus one for the header) until the position falls inside one.
 * Position 0 within a section is its header. View types are offset per section, so headers and
 * each child's types never share a number.
 */
package com.torviro.AcuminderEngDroid.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torviro.AcuminderEngDroid.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionedAdapter extends JSONArrayAdapter {
	private static final String TAG = "SectionedAdapter";
	
	private static int TYPE_SECTION_HEADER = 0;

	public SectionedAdapter(Context context) {
		super(context, new JSONArray());
	}

	protected View getHeaderView(String caption, int index,
			View convertView, ViewGroup parent) {
		TextView view = null;
		
		// A recycled view is reused only when its tag reads "header"; otherwise list_header is
		// inflated with no parent.
		if((convertView == null) || (!convertView.getTag().toString().equals("header")))
			view = (TextView) inflater.inflate(R.layout.list_header, null);
		else
			view = (TextView) convertView;

		view.setText(caption);

		return view;
	}

    public JSONObject getItem(int position) {
    	JSONObject result = null;
        for (Section section : this.sections) {
            if (position == 0) {
            	result = new JSONObject();
                try {
					result.put("name", section);
				} catch (JSONException e) {
					e.printStackTrace();
				}
                break;
            }
            // A header position yields a new object rather than a row. Other positions cast the
            // child's item to JSONObject, so every child must return JSONObject items.
            int size = section.adapter.getCount() + 1;
            if (position < size) {
                result = (JSONObject) section.adapter.getItem(position - 1);
                break;
            }
            position -= size;
        }
        return result;
    }

    public long getItemId(int position) {
        return position;
    }

	public int getCount() {
		int total = 0;
		
		for (Section section : this.sections)
			total += section.adapter.getCount() + 1; // add one for header
		
		return (total);
	}

	@Override
	public int getViewTypeCount() {
		int total = 1; // one for the header, plus those from sections
		
		for (Section section : this.sections)
			total += section.adapter.getViewTypeCount();

		return (total);
	}

	@Override
	public int getItemViewType(int position) {
		int typeOffset = TYPE_SECTION_HEADER + 1; // start counting from here
		
		for (Section section : this.sections) {
			if (position == 0)
				return (TYPE_SECTION_HEADER);
			
			// Take sections of 2 and 3 rows, each child having one view type. Position 4 passes
			// the first section (size 3), leaving 1, and typeOffset becomes 2. Row 0 of the second
			// child then gives type 2 + 0 = 2.
			int size = section.adapter.getCount() + 1;
			
			if (position < size)
				return (typeOffset + section.adapter.getItemViewType(position - 1));
			
			// otherwise jump into next section
			position -= size;
			typeOffset += section.adapter.getViewTypeCount();
		}
		
		// -1 means the position lies past the last section.
		return (-1);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Headers are disabled so they can't be tapped; returning false here makes the list ask
		// isEnabled for each row.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		Log.d(TAG, ""+position+": " + getItemViewType(position));
		return (getItemViewType(position) != TYPE_SECTION_HEADER);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		
		for (Section section : this.sections) {
			if (position == 0)
				return (getHeaderView(section.caption, sectionnum, convertView, parent));
			
			int size = section.adapter.getCount() + 1;
			
			if (position < size)
				return (section.adapter.getView(position - 1, convertView, parent));

			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		
		return (null);
	}
	
	/**
	 * Sections appear in the order they are added.
	 */
	public void addSection(String caption, BaseAdapter adapter) {
		this.sections.add(new Section(caption, adapter));
	}
	
    /**
     * Drops the sections themselves rather than the inherited items array, which this class leaves
     * empty.
     */
    public void clear() {
    	this.sections.clear();
    }
    
    /**
     * At least one section must exist, and rows go into the last one added, which must be a
     * JSONArrayAdapter.
     */
    public void appendAll(JSONArray array) {
		((JSONArrayAdapter) getLastSection().adapter).appendAll(array);
    }
    
    private Section getLastSection() {
    	return this.sections.get(this.sections.size() - 1);
	}

	class Section {
		String caption;
		BaseAdapter adapter;
		
		Section(String caption, BaseAdapter adapter) {
			this.caption = caption;
			this.adapter = adapter;
		}
	}

	private List<Section> sections = new ArrayList<Section>();

	@Override
	View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
