/*
 * Plays one kalima's audio while listing its lines (Arabic text, transliteration and meaning), and
 * highlights the line the audio has reached. onCreate reads the chosen kalima from the intent
 * extras, builds the rows from three XML resources, picks the matching array of line start times
 * and loads the raw audio. The play button starts playback and a one-second Handler loop,
 * highlightLoop, that maps the playback position onto a row. Tapping a row, the goto dialog and the
 * reload button seek the player to that row's start time. highlightedRow is shared by these paths and
 * the loop, so during playback the highlight only moves forward.
 */
package com.welderix.tafsir.englishquran;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.XmlParser.XMLParser;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdClickListener.CustomAdListener;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.levelsheet.GenerateRandom;
import com.pritelor.utils.NetInfo;
import com.pritelor.view.dialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class KalimaActivity extends Activity implements
        imageAdapter.customButtonListener {

    private ListView listView;
    imageAdapter adapter_search;
    /**
     * One map per displayed line, with keys id, surah, english and english_tran; list positions,
     * adapter indexes and indexes into line_start_times all refer to the same row.
     */
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<HashMap<String, String>>();

    /* Pause & Play */
    public ImageButton m_pauseButton;
    public ImageButton m_reloadButton;
    public ImageButton m_settingButton;
    public ImageButton m_gotoButton;

    private TextView kalimaName;
    private MediaPlayer mediaPlayer;
    /**
     * Start time of each line, in the milliseconds reported by MediaPlayer.getCurrentPosition;
     * entry i is where row i begins. It must have an entry for every row that can be tapped or
     * entered.
     */
    private int[] line_start_times;
    private Context con;

    private applicationClass mApplication;
    private LinearLayout add_lay;

    AdControllerPanel_test adControllerPanel_test;

    Dialog setting_popup;
    Dialog numberShow_popup;

    XmlPullParser xmlPullParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no title bar, full screen and keep the screen on
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The flags are set before setContentView so the window is created without a title, full
        // screen, and keeps the screen awake while the audio plays.
        setContentView(R.layout.activity_main);
        con = this;

        listView = findViewById(R.id.list_data);
        add_lay = findViewById(R.id.layout_adview);
        mApplication = (applicationClass) getApplication();

        /* Pause & Play */
        m_pauseButton = this.findViewById(R.id.pause_btn);
        m_pauseButton.setOnClickListener(mPauseListener);

        m_reloadButton = this.findViewById(R.id.reload_btn);
        m_reloadButton.setOnClickListener(mReloadListener);

        m_settingButton = this.findViewById(R.id.setting_btn);
        m_settingButton.setOnClickListener(mSettingListener);

        m_gotoButton = this.findViewById(R.id.goto_btn);
        m_gotoButton.setOnClickListener(mGotoListener);

        kalimaName = findViewById(R.id.surahName);

        adControllerPanel_test = new AdControllerPanel_test(this);
        // Cleared before dataCollect appends to it, so the list holds only this kalima's rows.
        all_data.clear();

        mediaPlayer = new MediaPlayer();

        // The banner is loaded only when online; otherwise its container is removed from the
        // layout so it takes no space.
        if (NetInfo.isOnline(con)) {
            adControllerPanel_test.LoadAdaptiveBanner(this, add_lay);
        } else {
            add_lay.setVisibility(View.GONE);

        }
        // Expects "kalima" (row-set index into the XML resources, default 0), "raw" (name of the
        // raw audio resource, also used to choose the timing array) and "name" (heading). Without
        // extras no list or audio is set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int position = bundle.getInt("kalima", 0);
            String rawName = bundle.getString("raw");
            String name = bundle.getString("name");
            kalimaName.setText(name);

            // The rows are built before the audio is loaded, so the adapter exists before any
            // listener can call selectListview.
            dataCollect(position);

            // The raw name is matched ignoring case against the known kalimas; if none match,
            // line_start_times stays null.
            if (rawName.equalsIgnoreCase("tayyab")) {
                line_start_times = mApplication.kalima_tayyab;
            } else if (rawName.equalsIgnoreCase("shahadat")) {
                line_start_times = mApplication.kalima_shahadat;
            } else if (rawName.equalsIgnoreCase("tamjeed")) {
                line_start_times = mApplication.kalima_tamjeed;
            } else if (rawName.equalsIgnoreCase("touheed")) {
                line_start_times = mApplication.kalima_touheed;
            } else if (rawName.equalsIgnoreCase("astaghfar")) {
                line_start_times = mApplication.kalima_astaghfar;
            } else if (rawName.equalsIgnoreCase("raddeKufar")) {
                line_start_times = mApplication.kalima_raddekufar;
            }

            // getIdentifier looks the raw resource up by that same name at run time; it returns 0
            // when no such resource exists.
            int resID = getResources().getIdentifier(rawName, "raw",
                    getPackageName());
            initializeMediaPlayer(resID);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused only if it is running, and the highlight loop is stopped with it, so
        // no callback fires while the activity is in the background.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            m_pauseButton.setBackgroundResource(R.drawable.pause);
            handler.removeCallbacks(highlightLoop);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from release is swallowed so that exit() is still reached.
        try {
            mediaPlayer.release();
        } catch (Exception e) {
        }
        exit();
    }

    public void exit() {
        finish();
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            updatePausePlay(mediaPlayer);
        }
    };
    /**
     * Restarts from the first line: highlightedRow is reset to 0 so the loop can highlight every line
     * again as it advances, then the player seeks to the first start time. The loop is rescheduled
     * only if audio is currently playing.
     */
    private OnClickListener mReloadListener = new OnClickListener() {
        public void onClick(View v) {
            highlightedRow = 0;
            selectListview(0);
            mediaPlayer.seekTo(line_start_times[0]);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                handler.removeCallbacks(highlightLoop);
                handler.postDelayed(highlightLoop, 1000);
            }

        }

    };
    private OnClickListener mSettingListener = new OnClickListener() {
        public void onClick(View v) {

            Event eventListener = new Event();
            eventListener.setOnEventListener(new OnEventListener() {
                @Override
                public void callback_(String result) {
                    if (result.equalsIgnoreCase("success")) {
                        adapter_search.setSelectedTextSize();
                    }
                }
            });
            // Shows the text-size setting using the screen size; when its callback reports
            // "success", the adapter re-applies the chosen size to the rows.
            eventListener.textSize(getApplicationContext(), con, getwidth(),
                    getHeight());

        }
    };

    private OnClickListener mGotoListener = new OnClickListener() {
        public void onClick(View v) {
            // The dialog is 90% of the screen width and half its height; on a 1080 x 1920 display
            // that is 1080 - 108 = 972 by 1920 - 960 = 960 pixels.
            numberShow_popup = dialog.showBottomDialog(KalimaActivity.this,
                    R.layout.number_dialog, getwidth() - (getwidth() / 10),
                    getHeight() - (getHeight() / 2), -1, -1);
            numberShow_popup.setCancelable(true);

            final EditText edittext = numberShow_popup
                    .findViewById(R.id.edittext);
            Button okButton = numberShow_popup
                    .findViewById(R.id.okBtn);
            Button cancelButton = numberShow_popup
                    .findViewById(R.id.cancelBtn);

            edittext.setHint("Enter Number Between 0 - "
                    + (all_data.size() - 1));

            okButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field only shows a toast and leaves the dialog open.
                    if (edittext.getText().toString().matches("")) {
                        Toast.makeText(KalimaActivity.this,
                                "You did not enter any number!!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // A number too long for an int counts as out of range.
                        int getValue;
                        try {
                            getValue = Integer.parseInt(edittext.getText()
                                    .toString());
                        } catch (NumberFormatException e) {
                            getValue = -1;
                        }
                        // Valid numbers are 0 to size - 1. For five rows, entering 4 selects row 4
                        // and seeks to its start time; entering 5 clears the field and keeps the
                        // dialog open.
                        if (getValue >= 0 && getValue <= all_data.size() - 1) {
                            highlightedRow = getValue;
                            selectListview(getValue);
                            mediaPlayer
                                    .seekTo(line_start_times[getValue]);
                            numberShow_popup.cancel();
                        } else {
                            edittext.setText("");
                            Toast.makeText(
                                    con,
                                    "Please select from 0 -"
                                            + (all_data.size() - 1),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
            cancelButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    numberShow_popup.cancel();
                }
            });

        }
    };

    /* Controlling MediaPlayer Play and Pause And Auto while completion */
    public void updatePausePlay(MediaPlayer mp) {
        if (mp.isPlaying()) {
            mp.pause();
            m_pauseButton.setBackgroundResource(R.drawable.pause);
            handler.removeCallbacks(highlightLoop);
        } else {
            mp.start();
            m_pauseButton.setBackgroundResource(R.drawable.play);
            handler.removeCallbacks(highlightLoop);
            handler.postDelayed(highlightLoop, 1000);
        }
    }

    public void initializeMediaPlayer(int res_id) {
        try {
            // MediaPlayer.create returns a player that is already prepared, and it replaces the
            // player made in onCreate, which is released first.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, res_id);
            mediaPlayer.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // At the end of the audio the player rewinds to 0, highlightedRow returns to the first row
        // and the loop stops, so the next play starts highlighting from the top.
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                highlightedRow = 0;
                mediaPlayer.seekTo(0);
                m_pauseButton.setBackgroundResource(R.drawable.pause);
                handler.removeCallbacks(highlightLoop);
            }
        });

    }

    /**
     * The three XML resources are read with the same position, and rows are paired by index. The
     * transliteration and meaning lists must be at least as long as the Arabic list, which sets
     * the row count. Concatenating with "" turns a null entry into the text "null".
     */
    private void dataCollect(int position) {

        xmlPullParser = getResources().getXml(R.xml.kalima_arabik);
        ArrayList<String> arraik = XMLParser.findSuraAyas(this, xmlPullParser,
                position, "");
        xmlPullParser = getResources().getXml(R.xml.kalima_pro);
        ArrayList<String> arrpro = XMLParser.findSuraAyas(this, xmlPullParser,
                position, "");
        xmlPullParser = getResources().getXml(R.xml.kalima_tran);
        ArrayList<String> arrtran = XMLParser.findSuraAyas(this, xmlPullParser,
                position, "");
        Log.e("...................test", "test" + arraik.size());

        for (int i = 0; i < arraik.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", i + "");
            map.put("surah", arraik.get(i) + "");
            map.put("english", arrpro.get(i) + "");
            map.put("english_tran", arrtran.get(i) + "");

            all_data.add(map);

        }
        showData_listView();

    }

    /**
     * Index of the furthest row the highlight loop has reached; highlightLoop only moves the
     * highlight when the audio passes a later row.
     */
    int highlightedRow = 0;

    public void showData_listView() {
        adapter_search = new imageAdapter(this, all_data, 2);
        adapter_search.setCustomButtonListner(this);
        listView.setAdapter(adapter_search);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Setting highlightedRow directly lets a tap move the highlight backwards, and the
                // loop then continues forward from the tapped row.
                highlightedRow = position;
                selectListview(position);
                mediaPlayer.seekTo(line_start_times[position]);
            }
        });
    }

    /**
     * Scrolls to the row and tells the adapter which index to draw as selected; adapter_search
     * must already exist.
     */
    public void selectListview(int position) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.smoothScrollToPosition(position);
        listView.setSelected(true);
        adapter_search.setSelectedIndex(position);
    }

    /**
     * Created while the activity is being built on the main thread, so the posted runnable runs on
     * the UI thread and may touch views.
     */
    Handler handler = new Handler();

    // highlights the line matching the current audio position, once a second
    private Runnable highlightLoop = new Runnable() {

        @Override
        public void run() {
            try {
                // Finds the first pair of start times that contain the current position. With
                // start times {0, 4000, 9000} and a position of 5000, i = 2 matches, so row 1 is
                // highlighted if highlightedRow is still 0. A position past the last start time
                // matches nothing and leaves the highlight unchanged.
                int pos_audio = mediaPlayer.getCurrentPosition();
                for (int i = 1; i < line_start_times.length; i++) {
                    if (pos_audio >= line_start_times[i - 1]
                            && pos_audio <= line_start_times[i]) {
                        if (highlightedRow < (i - 1)) {
                            highlightedRow = i - 1;
                            selectListview(i - 1);
                        }
                        break;
                    }
                }
                // The runnable reschedules itself every second until pause, completion or onPause
                // removes it. An exception skips the reschedule and ends the loop.
                handler.removeCallbacks(highlightLoop);
                handler.postDelayed(highlightLoop, 1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onButtonClickListner(int position, String value) {
        // Only the "share" action is handled. Each section is added only when its value is
        // non-empty. The transliteration goes through Html.fromHtml so its markup is stripped when
        // it is joined as text. In the tafseer, the sequence "-r-n" becomes a newline and "\&"
        // becomes an apostrophe.
        if (value.equalsIgnoreCase("share")) {
            String heading = !mApplication.isEmptyString(kalimaName.getText()
                    .toString()) ? kalimaName.getText().toString() : "";
            String surah = !mApplication.isEmptyString(all_data.get(position)
                    .get("surah")) ? all_data.get(position).get("surah") + "\n\n"
                    : "";

            String english = !mApplication.isEmptyString(all_data
                    .get(position).get("english")) ? "Transliteration : \n"
                    + Html.fromHtml(all_data.get(position).get("english"))
                    + "\n\n" : "";

            String english_tran = !mApplication.isEmptyString(all_data.get(
                    position).get("english_tran")) ? "Meaning : \n"
                    + all_data.get(position).get("english_tran") + "\n\n" : "";

            String english_Tafseer = !mApplication.isEmptyString(all_data.get(
                    position).get("Tafseer")) ? "Tafseer : \n"
                    + all_data.get(position).get("Tafseer")
                            .replace("-r-n", "\n").replace("\\&", "'") + "\n\n"
                    : "";

            String shareBody = heading + "\n\n" + surah + english
                    + english_tran + english_Tafseer;
            shareText(heading, shareBody);
        }
    }

    /**
     * Sends the built text as plain text through the system chooser; only txt goes into the
     * intent.
     */
    public void shareText(String heading, String txt) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Full display metrics in pixels, used to size the dialogs; getHeight uses the same lookup.
     */
    public int getwidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /* onBack Fnc */
    public void alartboxBackBtn(String name, String msg) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(name);
        adb.setCancelable(false);
        adb.setMessage(msg);
        adb.setIcon(R.drawable.icon);

        adb.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        // When GenerateRandom.getRandom(4) returns 2, the activity finishes only
                        // once the ad's onAdClosed callback runs; otherwise it finishes at once.
                        if (GenerateRandom.getRandom(4) == 2) {
                            adControllerPanel_test
                                    .showOnAdLoad(new CustomAdListener() {

                                        @Override
                                        public void onAdClosed() {
                                            exit();
                                        }
                                    });

                        } else {
                            exit();
                        }

                    }
                });

        // "Not Yet" only closes the dialog and leaves playback as it was.
        adb.setNegativeButton("Not Yet", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        adb.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is consumed to show the confirmation. Repeats from a held key,
        // and all other keys, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            alartboxBackBtn(kalimaName.getText().toString(),"Are You Want To Exit?");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
