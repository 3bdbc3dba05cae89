/*
 * Extends the platform TimePicker and, in its constructor, uses reflection to swap the private
 * selection divider of the hour, minute and AM/PM columns for a library drawable. It then hides
 * the minute column and the view with the internal divider id, so only the hour and AM/PM columns
 * remain. Every failure is swallowed.
 */
package com.fennotix.uiwidgetutillib.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.fennotix.uiwidgetutillib.R;

import java.lang.reflect.Field;

public class SlideTimePickerDivider extends TimePicker{

	public SlideTimePickerDivider(Context context, AttributeSet attrs) {
		super(context, attrs);

		try 
        { 
            Class<?> idClass = Class.forName("com.android.internal.R$id"); 
            Field hourField = idClass.getField("hour"); 
            Field minuteField = idClass.getField("minute"); 
            Field amPmField = idClass.getField("amPm"); 

            NumberPicker mHourSpinner = (NumberPicker) findViewById(hourField.getInt(null)); 
            NumberPicker mMinuteSpinner = (NumberPicker) findViewById(minuteField.getInt(null)); 
            NumberPicker mAmPmSpinner = (NumberPicker) findViewById(amPmField.getInt(null)); 

            // mSelectionDivider is a private field of NumberPicker, so it needs getDeclaredField
            // plus setAccessible; getField only sees public members.
            Field f_mSelectionDivider = Class.forName("android.widget.NumberPicker").getDeclaredField("mSelectionDivider"); 
            f_mSelectionDivider.setAccessible(true); 
            
            f_mSelectionDivider.set(mHourSpinner, getResources().getDrawable(R.mipmap.button_bg)); 
            f_mSelectionDivider.set(mMinuteSpinner, getResources().getDrawable(R.mipmap.button_bg)); 
            f_mSelectionDivider.set(mAmPmSpinner, getResources().getDrawable(R.mipmap.button_bg)); 
            
            // Runs only if every earlier step succeeded; an exception above skips it and leaves
            // the minute column visible.
            mMinuteSpinner.setVisibility(View.GONE);
            findViewById(idClass.getField("divider").getInt(null)).setVisibility(View.GONE);
        }
        catch (Exception e) 
        {     
        } 
	}
}
