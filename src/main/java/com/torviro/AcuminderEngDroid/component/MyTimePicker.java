package com.torviro.AcuminderEngDroid.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * Button setup is chosen by the drawable set in XML, so a title bar declared in a layout acts
 * without any wiring in code.
 */
public class MyTimePicker extends TimePicker {

	/**
	 * This is the only constructor, so every creation must pass attributes and a default style.
	 */
	public MyTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
