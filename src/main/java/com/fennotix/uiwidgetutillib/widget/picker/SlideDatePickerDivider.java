/*
 * Extends the platform DatePicker and, during construction, uses reflection to find its internal
 * month, day and year NumberPicker columns and replace each column's private selection-divider
 * drawable with a library image. Any failure, such as a missing internal id or field or a layout
 * without these columns, is swallowed and leaves the default look.
 */
package com.fennotix.uiwidgetutillib.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.fennotix.uiwidgetutillib.R;

import java.lang.reflect.Field;

public class SlideDatePickerDivider extends DatePicker{
	/**
	 * Holds the day column after construction; stays null if the lookup failed before reaching it.
	 */
	private NumberPicker dayPicker;

	public SlideDatePickerDivider(Context context, AttributeSet attrs) {
		super(context, attrs);

		try {
			Class<?> idClass = Class.forName("com.android.internal.R$id");
			Field monthField = idClass.getField("month");
			Field dayField = idClass.getField("day");
			Field yearField = idClass.getField("year");

			NumberPicker monthPicker = (NumberPicker) findViewById(monthField.getInt(null));
			dayPicker = (NumberPicker) findViewById(dayField.getInt(null));
			NumberPicker yearPicker = (NumberPicker) findViewById(yearField.getInt(null));
			
			Field f = Class.forName("android.widget.NumberPicker").getDeclaredField("mSelectionDivider");
			f.setAccessible(true);
			f.set(monthPicker, getResources().getDrawable(R.mipmap.button_bg));
			f.set(dayPicker, getResources().getDrawable(R.mipmap.button_bg));
			f.set(yearPicker, getResources().getDrawable(R.mipmap.button_bg));
		} catch (Exception e) {
		}
	}
	
	public void setDayGone(){
		NumberPicker temp = dayPicker;
	}
}
