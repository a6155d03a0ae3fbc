package com.torrovel.payismb2c.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one shared file; the keys are those of PreferenceConstants.
 */
public class PreferenceHelper {

    private static final String PREFERENCE_FILE = "torrovel_preferences";
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per file, so a helper is cheap and holds no state of its own.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String readPreference(String key) {
        return preferences.getString(key, null);
    }

    public boolean readPreference(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void writePreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void writePreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
