/*
 * Fills a promotion slot from the settings that AppManager holds: its name goes into the text
 * view, and a tap on the image opens its store page through Utilss.
 */
package com.pritelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelor.datamodel.AppManager;
import com.pritelor.datamodel.Notification;

import java.util.List;

/**
 * Shows the first app that the remote settings promote; with none, both views are hidden.
 */
public class promotApps {
    public void promotMyApps(final Context context, ImageView imageView, TextView name) {
        List<Notification> apps = AppManager.getInstance().getAppSettings().getNotification();
        // Otherwise visibility is left as the layout set it; this method never makes a view
        // visible.
        if (apps == null || apps.isEmpty()) {
            imageView.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            return;
        }
        // Only the first listed app is used; it is final so the click listener can read it.
        final Notification app = apps.get(0);
        name.setText(app.getName());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilss.gotoGoogleplayApp(context, app.getPkg());
            }
        });
    }
}
