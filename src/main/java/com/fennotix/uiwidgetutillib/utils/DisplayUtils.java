/*
 * Converts dp to whole pixels by delegating to UiUtils.dpToPx.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;

/**
 * 描述：尺寸换算
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return UiUtils.dpToPx(context, dp);
    }
}
