package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, with Robolectric as the device: the Application is
 * created, SplashScreenActivity starts, and each screen that comes up is printed. Not a test: the
 * README's start command runs it.
 *   -Dsettings.port=N  the settings server stand-in's port (default 8642; nothing there: no settings)
 *   -Dtaps="A;B;..."   texts to tap in turn, as a person would; "back" presses Back
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host host = new Host(RuntimeEnvironment.getApplication());
        host.pointSettingsAt(Integer.getInteger("settings.port", 8642));
        final Activity splash = host.launch(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN));
        show(host);
        // The splash waits 1.2 s, then asks the settings server; it hands over to the menu or a prompt.
        host.waitFor(() -> splash.isFinishing() || host.dialog() != null, 30);
        show(host);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
            System.out.println("> tap " + tap);
            if (tap.equals("back")) {
                host.back();
            } else {
                host.tap(tap);
            }
            show(host);
        }
    }

    private static void show(Host host) {
        Activity top = host.top();
        Dialog dialog = host.dialog();
        while (!host.started.isEmpty()) {
            System.out.println("== the app opens " + host.started.remove(0));
        }
        String name = top == null ? "(app closed)" : top.getClass().getSimpleName();
        System.out.println("== " + (dialog != null ? "dialog over " + name : name));
        for (String text : host.texts()) {
            System.out.println("   " + text.replace("\n", "\n   "));
        }
    }
}
