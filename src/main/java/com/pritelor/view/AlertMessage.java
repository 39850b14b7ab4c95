package com.pritelor.view;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {
    /**
     * An alert with an OK button that only closes it.
     */
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
