package com.torviro.AcuminderEngDroid.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TimePicker whose change listener is handed this class, as DateTimePicker's listeners take it.
 */
public class TimePicker extends android.widget.TimePicker {

	public interface OnTimeChangedListener {
		void onTimeChanged(TimePicker view, int hourOfDay, int minute);
	}

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Besides the layout's constructor above, creation may pass a default style.
	 */
	public TimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTimeChangedListener(final OnTimeChangedListener listener) {
		super.setOnTimeChangedListener(new android.widget.TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(android.widget.TimePicker view, int hourOfDay, int minute) {
				listener.onTimeChanged(TimePicker.this, hourOfDay, minute);
			}
		});
	}
}
