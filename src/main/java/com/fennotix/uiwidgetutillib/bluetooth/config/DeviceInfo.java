/*
 * Static cache of device, app-version, screen and default-printer values, filled by init from
 * Build, PackageManager, display metrics and DefaultDevicePrefs. Other classes read the fields
 * directly, and DefaultDevicePrefs rewrites the two default-device fields whenever a new device is
 * saved.
 */
package com.fennotix.uiwidgetutillib.bluetooth.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.fennotix.uiwidgetutillib.bluetooth.connection.DefaultDevicePrefs;

/**
 * 获取设备信息与版本信息
 */
public class DeviceInfo {
    public static String model;
    public static String osVersion;
    public static String versionName;
    public static int versionCode;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int densityDpi;
    public static String defaultDeviceName;
    public static String defaultDeviceAddress;

    public static void init(Context context) {
        model = Build.MODEL;
        // Joins API level and release string, so SDK 28 with release "9" gives "28_9".
        osVersion = Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE;
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pinfo != null) {
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
        } else {
            // If the package lookup failed, the version falls back to an empty name and code 0
            // instead of staying null.
            versionName = "";
            versionCode = 0;
        }
        initDisplayMetrics(context);
        defaultDeviceAddress = DefaultDevicePrefs.getDefaultAddress(context);
        defaultDeviceName = DefaultDevicePrefs.getDefaultName(context);

    }

    public static void initDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
    }
}
