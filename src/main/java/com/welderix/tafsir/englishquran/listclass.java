/*
 * Builds a list screen for one of three categories chosen by Levelseet.categoryID: surahs, kalimas
 * or Ayatul Kursi entries. Each loader reads parallel string arrays from resources into all_data,
 * one map of string fields per row. A matching showData method then sets an imageAdapter over
 * all_data and an item click handler. Clicks open MainActivity (through the VideoPreview dialog),
 * KalimaActivity or DescActivity, passing fields of the clicked row as extras. On even positions
 * an ad is shown first through adControllerPanel_test, and the screen launches only from
 * onAdClosed; odd positions launch at once.
 */
package com.welderix.tafsir.englishquran;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdClickListener;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.levelsheet.Levelseet;
import com.pritelor.utils.NetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class listclass extends AppCompatActivity {
   private Context con;
    private LinearLayout add_lay;
    private  ListView listView;
    /**
     * Rows shared by the adapter and the click handlers; a row's index is the list position used
     * to read its extras.
     */
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<HashMap<String, String>>();
    AdControllerPanel_test adControllerPanel_test;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the title bar, makes the window fullscreen and keeps the screen on while this
        // screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.listclass);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        con =this;
        listView=findViewById(R.id.list_data);
        add_lay=findViewById(R.id.layout_adview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow acts like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Emptied before a loader appends, so the list holds only the chosen category; with a
        // categoryID other than 1, 2 or 3 no loader runs, no adapter is set and the list stays
        // blank.
        all_data.clear();
        adControllerPanel_test =new AdControllerPanel_test(this);
        // The banner is only requested when online; offline the ad area is hidden.
        if (NetInfo.isOnline(con)){
            adControllerPanel_test.LoadAdaptiveBanner(this,add_lay);
        }else {
            add_lay.setVisibility(View.GONE);
        }

        // Category 1 is surahs, 2 kalimas and 3 Ayatul Kursi; each branch also sets the toolbar
        // title.
        if (Levelseet.categoryID==1)
        {
            get_Surah_Data_array();
            getSupportActionBar().setTitle("Quran Reading");
        }
       else if (Levelseet.categoryID==2)
        {
            get_kalima_Data_array();
            getSupportActionBar().setTitle("All Kalima");
        }
        else if (Levelseet.categoryID==3)
        {
            get_Aytal_Data_array();
            getSupportActionBar().setTitle("Ayatul Kursi");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        System.gc();
    }
    public  void get_Surah_Data_array()
    {
        // The six arrays are read in parallel by index, so each must have at least as many items
        // as surah_names.
        String[] names = getResources().getStringArray(R.array.surah_names);
        String[] hiddenSurahName = getResources().getStringArray(R.array.all_Surah_name);
        String[] namemeaning = getResources().getStringArray(R.array.surah_meaning);
        String[] verses = getResources().getStringArray(R.array.noOfVerses);
        String[] area = getResources().getStringArray(R.array.revealedPlaces);
        String[] arabic = getResources().getStringArray(R.array.surahNamesArabic);
        for (int i = 0; i < names.length; i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", "" + names[i]);
            map.put("namemeaning", "" + namemeaning[i]);
            map.put("name_hidden", hiddenSurahName[i]);
            // Position 0 becomes number "1", which showDialog parses back into the surah extra.
            map.put("number", "" + (i + 1));
            map.put("verses", "Verses : " + verses[i]);
            map.put("area", area[i]);
            map.put("arabic", arabic[i]);
            all_data.add(map);
        }
        showData_listView_surah();
    }
    public  void get_kalima_Data_array()
    {
        String[] names = getResources().getStringArray(R.array.all_kalima);
        String[] hidden = getResources().getStringArray(R.array.all_kalima_name);
        // Unlike the other loaders, this number comes from a resource array; it is later parsed
        // with Integer.parseInt, so each entry must be a plain integer.
        String[] number = getResources().getStringArray(R.array.all_kalima_number);
        String[] only_kalima = getResources().getStringArray(R.array.all_kalima_onlykalimaActivity);
        for ( int i = 0; i < names.length; i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", names[i]);
            map.put("name_hidden", hidden[i]);
            // Keys with no kalima value get empty strings, so each row has the same keys as a
            // surah row.
            map.put("namemeaning", "");
            map.put("onlyKalimaActivity", only_kalima[i]);
            map.put("number", number[i]);
            map.put("verses", "");
            map.put("area", "");
            map.put("arabic", "كلمة");
            all_data.add(map);
        }
        showData_listView_kalima();

    }
    public  void get_Aytal_Data_array()
    {
        String[] names = getResources().getStringArray(R.array.all_Aytal);
        String[] hidden = getResources().getStringArray(R.array.all_AytalHidden_name);
        String[] arabic = getResources().getStringArray(R.array.all_AytalArabic_name);
        for ( int i = 0; i < names.length; i++)
        {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", names[i]);
            map.put("name_hidden", hidden[i]);
            map.put("namemeaning", "");
            // Numbered from 1 by position, as for surahs.
            map.put("number", "" + (i + 1));
            map.put("verses", "");
            map.put("area", "");
            map.put("arabic", "آية الكرسي");
            all_data.add(map);
        }
        showData_listView_Aytal();
    }
    public void showData_listView_surah()
    {
        imageAdapter adapter = new imageAdapter(this, all_data,1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
              // Every surah first goes through the dialog; the ad choice happens inside
              // showDialog.
              showDialog(position,0);
            }
        });
    }

    private void setLanguageForApp(String lang)
    {
        Locale locale;
        // The marker "not-set" keeps the current default locale; any other value is used as a
        // language code.
        if (lang.equals("not-set"))
        {
            locale = Locale.getDefault();
        }
        else
        {
          locale = new Locale(lang);
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources so later resource lookups use the locale.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Opens VideoPreview and, when the user picks meaning or tafsir, starts MainActivity with the
     * row's number, name and hidden name, plus the picked link as tag. A CheckAytalKurci of 115
     * replaces the row number with 115 in the surah extra; any other value, such as the 0 passed
     * for surahs, uses the row number.
     */
    private void showDialog(int position, int CheckAytalKurci) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        VideoPreview videoPreview = new VideoPreview();
        videoPreview.show(mFragmentManager, new VideoPreview.onDialogActionListener() {
            @Override
            public void onDimiss(String link) {

                // Even positions wait for the ad and launch from onAdClosed; for example, position
                // 4 shows an ad, while position 3 launches straight away.
                if (position%2==0) {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent s = new Intent(listclass.this, MainActivity.class);
                            if (CheckAytalKurci == 115) {
                                s.putExtra("surah", 115);
                            } else {
                                // For surah position 2 this parses "3" and passes 3.
                                s.putExtra("surah", Integer.parseInt(all_data.get(position).get("number")));
                            }
                            s.putExtra("name", all_data.get(position).get("name"));
                            s.putExtra("raw", all_data.get(position).get("name_hidden"));
                            // The tag is the string the dialog handed back, meaning or tafsir.
                            s.putExtra("tag", link);
                            startActivity(s);
                        }
                    });
                }

                else {
                    Intent s = new Intent(listclass.this, MainActivity.class);
                    if (CheckAytalKurci == 115) {
                        s.putExtra("surah", 115);
                    } else {
                        s.putExtra("surah", Integer.parseInt(all_data.get(position).get("number")));
                    }
                    s.putExtra("name", all_data.get(position).get("name"));
                    s.putExtra("raw", all_data.get(position).get("name_hidden"));
                    s.putExtra("tag", link);
                    startActivity(s);
                }
            }
        });
    }

    public void showData_listView_kalima()
    {
        imageAdapter adapter = new imageAdapter(this, all_data,1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // Same even/odd ad rule as showDialog, but kalimas skip the dialog and open
                // KalimaActivity directly.
                if (position%2==0)
                {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent s = new  Intent(listclass.this, KalimaActivity.class);
                            s.putExtra("kalima", Integer.parseInt(all_data.get(position).get("number")));
                            // The name extra is taken from onlyKalimaActivity rather than from the
                            // listed name.
                            s.putExtra("name",  all_data.get(position).get("onlyKalimaActivity"));
                            s.putExtra("raw", all_data.get(position).get("name_hidden"));
                            startActivity(s);
                        }
                    });
                }
                else {
                    Intent s = new  Intent(listclass.this, KalimaActivity.class);
                    s.putExtra("kalima", Integer.parseInt(all_data.get(position).get("number")));
                    s.putExtra("name",  all_data.get(position).get("onlyKalimaActivity"));
                    s.putExtra("raw", all_data.get(position).get("name_hidden"));
                    startActivity(s);
                }
            }
        });
    }

    public void showData_listView_Aytal()
    {
        imageAdapter adapter = new imageAdapter(this, all_data,1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                // Position 1 is checked before the even/odd rule: it opens the dialog with 115,
                // and because 1 is odd, showDialog launches MainActivity without an ad and with
                // surah 115. Other rows open DescActivity with id aytalKurci, gated by an ad on
                // even positions.
                if (position==1)
                {
                    showDialog(position,115);
                }
               else if (position%2==0)
                {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent s = new  Intent(listclass.this, DescActivity.class);
                            s.putExtra("id", "aytalKurci");
                            s.putExtra("header",all_data.get(position).get("name"));
                            startActivity(s);
                        }
                    });
                }
               else {
                    Intent s = new  Intent(listclass.this, DescActivity.class);
                    s.putExtra("id", "aytalKurci");
                    s.putExtra("header", all_data.get(position).get("name"));
                    startActivity(s);
                }



            }
        });


    }
    /**
     * Current display width in pixels, from the default display's metrics.
     */
    public int getwidth()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    /**
     * Current display height in pixels, read the same way as getwidth.
     */
    public int getHeight()
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }
}
