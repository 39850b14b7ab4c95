/*
 * Static get and set helpers over one private preferences file named PMSharedPref, looked up again
 * from the given context on every call. Writes use apply, so they reach memory at once and disk
 * later.
 */
package com.pritelor.sqldb;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its shared preferences.
 */
public class PMSharedPrefUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PMSharedPref", Context.MODE_PRIVATE);
    }

    public static void setSetting(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSetting(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getSetting(Context context, String key) {
        // A key never set reads as an empty string.
        return prefs(context).getString(key, "");
    }

    public static int getIntSetting(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
