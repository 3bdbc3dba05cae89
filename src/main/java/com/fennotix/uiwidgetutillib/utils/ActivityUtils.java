/*
 * Sets how an activity's status bar looks. Each step is guarded by the API level that introduced
 * it, so older devices are left unchanged.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 描述：窗口设置
 */
public class ActivityUtils {

    /**
     * A full-screen window: the status bar lies over the screen's own colour.
     */
    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for the colour set next to show;
            // colorRes is a resource id that is resolved to a colour.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
