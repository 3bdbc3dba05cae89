/*
 * Static helpers that turn dp lengths into pixels by the screen density and test strings for
 * emptiness.
 */
package com.fennotix.shop.widget;

import android.content.Context;
import android.text.TextUtils;

/**
 * 描述：尺寸换算 (dp to pixels) for the home screen and the charts
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.0, which casts to
     * 5.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
