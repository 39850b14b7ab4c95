package com.pritelor.add;

import android.content.Context;

import com.pritelor.utils.print;

/**
 * Records an analytics event; no analytics service is named, so the record is a log line.
 */
public class AnalyticControllerPanel {
    public AnalyticControllerPanel(Context context) {
    }

    public void pushToAnalytic(String event, String action, String label) {
        print.message("analytic " + event + " " + action + " " + label);
    }
}
