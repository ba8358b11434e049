package com.my.fakerti.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences without a Context argument: the application calls init once at start.
 */
public class PreferencesUtility {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("fakerti", Context.MODE_PRIVATE);
    }

    public static int getPreferencesAsInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setPreferencesField(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
