package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part when Robolectric hosts the app: the audio decoder, the settings server's
 * address, and what a person does on the screen (wait, look, tap). Used by AppStart and the tests.
 */
public final class Host {
    /** Length of each raw audio file that the app ships (silent, 10 s). */
    public static final int AUDIO_MS = 10000;

    private final Context app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public Host(Context app) {
        this.app = app;
        // Robolectric's MediaPlayer decodes nothing: tell it each raw file's length.
        for (Field field : R.raw.class.getFields()) {
            try {
                String uri = "android.resource://" + app.getPackageName() + "/" + field.getInt(null);
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(AUDIO_MS, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the `url` setting at the settings server stand-in on this machine. */
    public void pointSettingsAt(int port) {
        PMSharedPrefUtil.setSetting(app, "url", "http://127.0.0.1:" + port + "/php/allApps/");
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        idle(100);
        return controller.get();
    }

    /** The activity on top, after starting whatever the app asked to start and dropping finished ones. */
    @SuppressWarnings("unchecked")
    public Activity top() {
        Intent next;
        while ((next = shadowOf((android.app.Application) app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                started.add(next);
                continue;
            }
            try {
                launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
            }
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Intents the app started that no activity of its own answers (store page, share chooser). */
    public final List<Intent> started = new ArrayList<>();

    /** The shown dialog on top, if any. */
    public Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** Runs the main looper for ms of the device's time. */
    public void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done says so or seconds of real time pass (the app's own threads run meanwhile). */
    public boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The window a person sees: the shown dialog, else the top activity. */
    public View screen() {
        Dialog dialog = dialog();
        Activity top = top();
        return dialog != null ? dialog.getWindow().getDecorView() : top == null ? null : top.getWindow().getDecorView();
    }

    /** The shown texts of the screen, in order; a view without text by its description, in brackets. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View view : shown(screen(), new ArrayList<>())) {
            String label = label(view);
            if (label != null) {
                out.add(view instanceof TextView ? label : "[" + label + "]");
            }
        }
        return out;
    }

    /** The views shown inside view, in order. */
    private static List<View> shown(View view, List<View> out) {
        if (view != null && view.isShown()) {
            out.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shown(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    /** What a person reads on a view: its text, else the description of a view without children. */
    private static String label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        return view.getContentDescription() == null || view instanceof ViewGroup ? null : view.getContentDescription().toString();
    }

    /** Taps the shown view with this text or description (a list row by its item click), then lets it act. */
    public void tap(String text) {
        View view = null;
        for (View candidate : shown(screen(), new ArrayList<>())) {
            if (text.equals(label(candidate))) {
                view = candidate;
                break;
            }
        }
        if (view == null) {
            throw new IllegalStateException("Nothing shown reads \"" + text + "\": " + texts());
        }
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        view.performClick();
        settle();
    }

    /** Lets a tap's animation run, then starts what it asked to start. */
    private void settle() {
        idle(1000);
        top();
    }

    /** Presses Back on the shown dialog, else on the top activity. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                top().dispatchKeyEvent(key);
            }
        }
        settle();
    }
}
