/*
 * Application object that holds per-line timing tables for the kalima screens and shared helpers
 * for strings, long toasts and loading remote data. On each process start it writes two settings.
 * data_load passes straight to getallChanel, which checks connectivity, fetches the URL with
 * asynTask and hands the text to dataAdd. dataAdd parses that text into the AppManager instance
 * and reports success or failure through the PromptRunnable by calling setValue and then run.
 */
package com.welderix.tafsir.englishquran;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritelor.asyntask.AsyncResponse;
import com.pritelor.asyntask.asynTask;
import com.pritelor.datamodel.AppManager;
import com.pritelor.sqldb.PMSharedPrefUtil;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.print;
import com.pritelor.view.AlertMessage;

public class applicationClass extends Application {

    // Start time in ms of each line of each kalima (res/xml/kalima_*.xml), then the end of the last
    // line; KalimaActivity indexes them by line.
    public final int[] kalima_tayyab={0, 2000, 4000, 6000};
    public final int[] kalima_shahadat={0, 2000, 4000, 6000};
    public final int[] kalima_tamjeed={0, 2000, 4000, 6000};
        public final int[] kalima_touheed={0, 2000, 4000, 6000};
        public final int[] kalima_astaghfar={0, 2000, 4000, 6000};
        public final int[] kalima_raddekufar={0, 2000, 4000, 6000};

    @Override
    public void onCreate() {
        super.onCreate();
        // Written on every process start, not only on the first one.
        PMSharedPrefUtil.setSetting(getApplicationContext(),"textSize", R.dimen.textsize_mediam);
        PMSharedPrefUtil.setSetting(getApplicationContext(), "url","http://apps.example/php/allApps/");
    }

    public boolean isEmptyString(String item) {
        // True for null, blank text and the literal word null after trimming: null, "", "  " and "
        // null " all give true, while "abc" gives false.
        return ( item == null || item.trim().equals("null") || !(item.trim().length() > 0) );
    }

    public void showToast(final Context context, String message) {
        final Toast mToastToShow = Toast.makeText(context, message, Toast.LENGTH_LONG);

        // Runs for 6000 ms with a tick every 1000 ms; each tick shows the toast again so it stays
        // up for about six seconds, and onFinish then cancels it.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mToastToShow.show();
            }
            @Override
            public void onFinish()
            {
                mToastToShow.cancel();
            }
        };

        // Show the toast and starts the countdown
        mToastToShow.show();
        countDownTimer.start();
    }

    public void data_load(Context context, String url,int loadquery, PromptRunnable promptRunnable) {
        getallChanel(url,context,loadquery,promptRunnable);
    }

    public void getallChanel(final String url, final Context context, final int type, final PromptRunnable promptRunnable) {
        // When offline the alert is the only result: the runnable is not run.
        if (!NetInfo.isOnline(context)) {
            AlertMessage.showMessage(context,context.getString(R.string.app_name), context.getString(R.string.internetConnection));
            return;
        }

        try {

            print.message("video list URL: " + url.trim());
            asynTask task = new asynTask(new AsyncResponse() {
                @Override
                public void processFinish(String output) {
                    // A null result is reported to the runnable as a failure.
                    if (output != null)
                    {
                        dataAdd(output, context, type,promptRunnable);
                    }
                    else
                    {
                        promptRunnable.setValue(false);
                        promptRunnable.run();
                    }

                }
            });
            //passes values for the urls string array
            task.execute(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void dataAdd(String response, Context context, int loadstyle, PromptRunnable promptRunnable) {
        Gson gson = new Gson();
        // Only load style 1 is handled; any other value leaves the runnable unrun.
        if (loadstyle == 1) {
            // A malformed response is reported to the runnable as a failure.
            try {
                AppManager.setInstance(gson.fromJson(response, AppManager.class));
            } catch (JsonParseException e) {
                promptRunnable.setValue(false);
                promptRunnable.run();
                return;
            }
            // The raw text is stored before the success flag so the runnable can read both when it
            // runs.
            promptRunnable.setrowData(response);
            promptRunnable.setValue(true);
            promptRunnable.run();
        }
    }
}
