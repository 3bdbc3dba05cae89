/*
 * Keeps the application context in a static field from onCreate on. getAppContext returns null
 * before onCreate has run, and AppPreferences and the toasts rely on it.
 */
package com.fennotix.common.application;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for the code that has none at hand.
 */
public class RootApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
