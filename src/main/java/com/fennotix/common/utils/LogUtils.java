/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null",
 * and error only forwards to e.
 */
package com.fennotix.common.utils;

import android.util.Log;

/**
 * Logging of the app.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
