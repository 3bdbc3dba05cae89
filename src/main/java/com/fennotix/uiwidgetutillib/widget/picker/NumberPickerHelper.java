/*
 * Sets a picker's private divider field by reflection, then redraws the picker so the new drawable
 * shows at once.
 */
package com.fennotix.uiwidgetutillib.widget.picker;

import android.content.Context;
import android.widget.NumberPicker;

import com.fennotix.uiwidgetutillib.R;

import java.lang.reflect.Field;

/**
 * Gives a NumberPicker the pickers' selection divider (R.mipmap.button_bg), as the date and time
 * pickers have.
 */
public class NumberPickerHelper {

    public static void applyStyle(NumberPicker picker, Context context) {
        try {
            // mSelectionDivider is private in NumberPicker, so setAccessible must come before set.
            Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            f.setAccessible(true);
            f.set(picker, context.getResources().getDrawable(R.mipmap.button_bg));
            // Setting the field directly starts no redraw, so invalidate is called here. If any
            // step above fails, the catch below takes it and the picker keeps its own divider.
            picker.invalidate();
        } catch (Exception e) {
        }
    }
}
