/*
 * Reads the app's own version name and tells whether the device runs API 19 (KitKat) or later.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 描述：应用包信息
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the version cannot be read.
            return "";
        }
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
