/*
 * Lets the user pick a day value from a resource list and, optionally, an hour. Both travel in and
 * out as a "pcode" string, either "day" or "day,hour". onCreate parses the incoming code, fills
 * the list with AppInfo.getDayDesc labels for the int-array named by the "ranges" extra, and
 * preselects the matching entry. The hour picker appears only when the incoming code has an hour.
 * The title bar's left button and the back key both call setPickerResult, which returns the
 * current pday and ptime with RESULT_OK.
 */
package com.torviro.AcuminderEngDroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torviro.AcuminderEngDroid.component.TimePicker;
import com.torviro.AcuminderEngDroid.component.TitleBar;

/**
 * Date and time picker.
 * 
 */
public class DateTimePicker extends Activity {
	private String pcode;
	private int pday;
	/**
	 * -1 means no hour. It stays -1 unless pcode has a second part, and setPickerResult then
	 * writes the day alone.
	 */
	private int ptime = -1;

	ListView list;
	TimePicker picker;
	private int[] ranges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime_picker);

		pcode = getIntent().getStringExtra("pcode");
		// Example: "7,9" gives pday 7 and ptime 9; "30" gives pday 30 and leaves ptime at -1. The
		// extra must be present and each part must parse as an integer.
		String[] parts = pcode.split(",");
		pday = Integer.parseInt(parts[0]);
		if (parts.length > 1) {
			ptime = Integer.parseInt(parts[1]);
		}

		// The extra must name an int-array resource; its values are the day codes the user can
		// pick.
		int resid = getIntent().getIntExtra("ranges", -1);
		ranges = getResources().getIntArray(resid);
		String[] strRanges = getRangeDescs();

		TitleBar title = (TitleBar) findViewById(R.id.top_control_bar);
		title.setLeftButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPickerResult();
				finish();
			}
		});

		list = (ListView) findViewById(R.id.ranges);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, strRanges));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Stores the range value, not the row index, so the result holds the day code
				// itself.
				pday = ranges[pos];
				view.setSelected(true);
			}
		});
		// The first onScroll call moves the list back to its top and then removes this listener,
		// so later scrolling by the user is not reset.
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				view.setSelection(0);
				view.setOnScrollListener(null);
			}
		});
		
		// performItemClick runs the click listener above, checking the row and setting pday to the
		// same value. If pday is not in ranges, no row is checked and the incoming day is kept.
		int pos = getInitPosition();
		if (pos >= 0) {
			list.performItemClick(list, pos, list.getItemIdAtPosition(pos));
		}

		picker = (TimePicker) findViewById(R.id.picker);
		if (ptime >= 0) {
			picker.setOnTimeChangedListener(onTimeChangedListener);
			updateDisplay(picker, ptime, 0);
		} else {
			picker.setVisibility(View.GONE);
		}
	}

	private String[] getRangeDescs() {
		String[] arr = new String[ranges.length];
		for (int i = 0; i < ranges.length; i++) {
			arr[i] = AppInfo.getDayDesc(String.valueOf(ranges[i]));
		}
		return arr;
	}

	private int getInitPosition() {
		int i = 0;
		for (; i < ranges.length; i++) {
			if (ranges[i] == pday)
				break;
		}
		return i < ranges.length ? i : -1;
	}

	/**
	 * Swaps in the no-op listener while setting the picker so its own change callbacks do not
	 * re-enter this method. The minute is always reset to 0, so only whole hours are kept.
	 */
	private void updateDisplay(TimePicker picker, int hourOfDay, int minute) {
		ptime = hourOfDay;
		picker.setOnTimeChangedListener(nullTimeChangedListener);
		picker.setCurrentHour(hourOfDay);
		picker.setCurrentMinute(0);
		picker.setOnTimeChangedListener(onTimeChangedListener);
	}

	private TimePicker.OnTimeChangedListener onTimeChangedListener = new TimePicker.OnTimeChangedListener() {
		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			updateDisplay(view, hourOfDay, minute);
		}
	};

	private TimePicker.OnTimeChangedListener nullTimeChangedListener = new TimePicker.OnTimeChangedListener() {
		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		}
	};

	@Override
	public void onBackPressed() {
		setPickerResult();
		super.onBackPressed();
	}

	private void setPickerResult() {
		// Example: pday 7 and ptime 9 give "7,9"; with ptime -1 the result is just "7".
		pcode = ptime >= 0 ? pday + "," + ptime : String.valueOf(pday);
		Log.d("Picker", pcode);
		Intent intent = new Intent();
		intent.putExtra("pcode", pcode);
		setResult(RESULT_OK, intent);
	}
}
