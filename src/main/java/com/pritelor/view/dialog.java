package com.pritelor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class dialog {
    /**
     * Shows layoutId in a dialog at the bottom of the screen, width x height px; x or y of -1
     * keeps the default position on that axis.
     */
    public static Dialog showBottomDialog(Context context, int layoutId, int width, int height, int x, int y) {
        Dialog popup = new Dialog(context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(layoutId);
        Window window = popup.getWindow();
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        if (x != -1) {
            params.x = x;
        }
        if (y != -1) {
            params.y = y;
        }
        window.setAttributes(params);
        popup.show();
        return popup;
    }
}
