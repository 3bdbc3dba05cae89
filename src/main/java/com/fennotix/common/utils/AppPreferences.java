/*
 * Wraps one private SharedPreferences file behind a lazy singleton built from RootApplication's
 * context. getInstance therefore needs that application's onCreate to have run; with a null
 * context, getSharedPreferences throws NullPointerException. Writes go through apply: the
 * in-memory value changes at once and the disk write happens later.
 */
package com.fennotix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennotix.common.application.RootApplication;

/**
 * The app's preferences: login state, the ticket, switches and per-user counters.
 */
public class AppPreferences {
    private static final String NAME = "app_preferences";
    private static AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(RootApplication.getAppContext());
        }
        return instance;
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Keeps any value as its text. */
    public void put(String key, Object value) {
        // A null value is passed on as null, which SharedPreferences treats as removing the key.
        // Anything else is stored as its String.valueOf text, e.g. 42 as "42", so read it back
        // with getString.
        putString(key, value == null ? null : String.valueOf(value));
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, int value) {
        putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
