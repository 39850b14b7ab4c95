package com.pritelor.utils;

import android.util.Log;

/**
 * Writes one debug line to the log.
 */
public class print {
    public static void message(String message) {
        Log.d("pritelor", message);
    }
}
