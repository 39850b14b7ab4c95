/*
 * Shows one surah's ayahs in a list and keeps the highlighted row in step with a bundled audio
 * recitation. onCreate reads the surah number, raw audio name, display name and tag from the
 * launching intent. It loads tafseer rows from the database first, then merges them by index with
 * Arabic, transliteration and translation text parsed from XML resources into all_data, and builds
 * the player. A one-second Handler loop compares the player position with per-row start times to
 * move the highlight, while list clicks, go-to, reload and completion seek the player and reset
 * highlightedRow. Back asks for confirmation before closing the database and finishing.
 */
package com.welderix.tafsir.englishquran;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.XmlParser.XMLParser;
import com.pritelor.XmlParser.XMLTime;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdClickListener;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.levelsheet.GenerateRandom;
import com.pritelor.sqldb.DatabaseHelper;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class MainActivity extends AppCompatActivity implements imageAdapter.customButtonListener {

	/**
	 * Set from the intent extra "tag"; "meaning" selects adapter layout 2 and shows the play
	 * button, any other value selects layout 22 and hides it.
	 */
	private String tag;
	private TextView surahName;
	private ListView listView;
	imageAdapter adapter_search;
	/**
	 * all_data has one map per list row with keys id, surah, english, english_tran and Tafseer.
	 * all_dataTafsir has the database tafseer rows plus one extra leading entry, so its index i
	 * lines up with row i.
	 */
	private ArrayList<HashMap<String, String>> all_data,all_dataTafsir;
	/**
	 * Start offset of each row in the player's millisecond timeline, indexed like all_data; the
	 * list is raw, so values are cast to int wherever they are used.
	 */
	private ArrayList line_start_times;
	private Context con;
	applicationClass mApplication  ;
	private Cursor cursor;
	private LinearLayout add_lay;
	public DatabaseHelper myDbHelper;
	private MediaPlayer mediaPlayer;
	AdControllerPanel_test adControllerPanel_test;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);				
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		con = MainActivity.this;
		listView = findViewById(R.id.list_data);
		add_lay = findViewById(R.id.layout_adview);
		all_data = new ArrayList<HashMap<String, String>>();
		all_dataTafsir = new ArrayList<HashMap<String, String>>();

		mApplication = (applicationClass) getApplicationContext();
		adControllerPanel_test = new AdControllerPanel_test(this);

		m_pauseButton = findViewById(R.id.pause_btn);
		m_pauseButton.setOnClickListener(mPauseListener);

		m_reloadButton = findViewById(R.id.reload_btn);
		m_reloadButton.setOnClickListener(mReloadListener);

		m_settingButton = findViewById(R.id.setting_btn);
		m_settingButton.setOnClickListener(mSettingListener);

		m_gotoButton = findViewById(R.id.goto_btn);
		m_gotoButton.setOnClickListener(mGotoListener);

		surahName = findViewById(R.id.surahName);

		all_data.clear();
		all_dataTafsir.clear();
		// Gives onPause and onDestroy a player to call even when the intent carries no extras;
		// initializeMediaPlayer replaces it.
		mediaPlayer = new MediaPlayer();
		// The banner is requested only when online; otherwise its container is collapsed so it
		// takes no space.
		if(NetInfo.isOnline(con)){
			 adControllerPanel_test.LoadAdaptiveBanner(this,add_lay);
		}else{
			add_lay.setVisibility(View.GONE);
		}
		Bundle extras = getIntent().getExtras();		
		if(extras != null){
			int snum = extras.getInt("surah",0);
			String stype = extras.getString("raw");
			String sname = extras.getString("name");
			tag=extras.getString("tag");
			surahName.setText(sname);
			// Order matters: the helper must be open before QueryExecute, and all_dataTafsir must
			// be filled before dataCollect reads it by index.
			databaseOpen();
			QueryExecute(snum);
			dataCollect(snum);
			// Looks up the raw resource by the name passed in "raw"; getIdentifier returns 0 when
			// no such resource exists.
			int resID = getResources().getIdentifier(stype, "raw", getPackageName());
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
		// Stopping the handler here keeps highlightLoop from polling a paused player while the screen
		// is hidden.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler.removeCallbacks(highlightLoop);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			mediaPlayer.release();
		} catch (Exception ignored) {
		}
		exit();
	}

	/**
	 * Toggles playback; on start, removeCallbacks before postDelayed keeps a single highlightLoop
	 * so repeated taps never stack timers.
	 */
	public void updatePausePlay(MediaPlayer player) {
		if (player.isPlaying()) {
			player.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler.removeCallbacks(highlightLoop);

		} else {
			player.start();
			m_pauseButton.setBackgroundResource(R.drawable.pause);
			handler.removeCallbacks(highlightLoop);
			// The first highlight check runs one second after playback starts.
			handler.postDelayed(highlightLoop, 1000);
		}
	}

	/**
	 * As with the other three buttons, the action runs only after the 400 ms elastic animation
	 * finishes, not at the moment of the tap.
	 */
	private View.OnClickListener mPauseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							updatePausePlay(mediaPlayer);

						}
					})
					.doAction();
		}
	};

	private View.OnClickListener mReloadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							// Reset before seeking, because the loop never moves the highlight
							// backwards; the seek goes to row 0's start time rather than to 0.
							highlightedRow=0;
							selectListview(0);
							mediaPlayer.seekTo((int) line_start_times.get(0));

							// While playing, the loop is restarted from the new position; while
							// paused, only the position and highlight change.
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.start();
								handler.removeCallbacks(highlightLoop);
								handler.postDelayed(highlightLoop, 1000);
							}

						}
					})
					.doAction();
		}
	};

	private View.OnClickListener mSettingListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							// Event.textSize gets the screen size; a "success" callback rebuilds
							// the adapter, which reapplies highlightedRow.
							Event event = new Event();
							event.setOnEventListener(new OnEventListener() {
								@Override
								public void callback_(String result) {
									if (result.equalsIgnoreCase("success")) {
										showData_listView();
									}
								}
							});

							event.textSize(getApplicationContext(), con, getwidth(), getHeight());
						}
					})
					.doAction();
		}
	};
	private View.OnClickListener mGotoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {

							FragmentManager fm = getSupportFragmentManager();
							// The prompt shows the last valid index: with 8 rows it reads "0 - 7".
							final GotoOption gotoDialog = new GotoOption("Enter Number Between 0 - " + (all_data.size() - 1));
							gotoDialog.show(fm, new GotoOption.onDialogActionListener() {

								@Override
								public void onDimiss(String action, EditText text) {
									if (action.equalsIgnoreCase("confirm")) {
										if (text.getText().toString().matches("")) {
											Toast.makeText(MainActivity.this, "You did not enter any number!!", Toast.LENGTH_SHORT).show();

										} else {

											// A number too long for an int counts as out of range.
											int getNum;
											try {
												getNum = Integer.parseInt(text.getText().toString());
											} catch (NumberFormatException e) {
												getNum = -1;
											}
											// Valid input runs from 0 to size-1: with 8 rows, "8"
											// or "-3" clears the field and keeps the dialog open,
											// and only a valid entry dismisses it.
											if (getNum >= 0 && getNum <= all_data.size() - 1) {
												highlightedRow = getNum;
												selectListview(getNum);
												mediaPlayer.seekTo((int) line_start_times.get(getNum));
												gotoDialog.dismiss();
											} else {
												text.setText("");
												Toast.makeText(con, "Please select from 0 -" + (all_data.size() - 1), Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
						}
					})
					.doAction();
		}
	};

	/**
	 * Index of the highlighted row; highlightLoop only ever moves it forward, so seeking backwards must
	 * reset it explicitly (reload, list click, go-to and completion do).
	 */
	int highlightedRow = 0;
	/**
	 * Created on the main thread with the activity, so highlightLoop runs on the UI thread and can
	 * touch the list.
	 */
	Handler handler = new Handler();
	// Highlights the ayah matching the current playback position, re-posting itself every second
	private Runnable highlightLoop = new Runnable() {
		public void run() {
			try {
				int startTime = mediaPlayer.getCurrentPosition();
				// Example: start times [0, 5000, 9000] and position 6200; count 1 tests 0–5000 and
				// fails, count 2 tests 5000–9000 and matches, giving row 1. Both bounds are
				// inclusive, so 5000 matches count 1 first and gives row 0. A position past the
				// last start time matches nothing and leaves the highlight unchanged.
				int count = 1;

				while (count < line_start_times.size()) {

					if ((startTime >= (Integer) line_start_times.get(count - 1)) && (startTime <= (Integer) line_start_times.get(count))) {

						if (highlightedRow < (count - 1)) {
							highlightedRow = count - 1;
							selectListview(highlightedRow);
						}
						break;
					} else
						count++;
				}
				handler.removeCallbacks(highlightLoop);
				handler.postDelayed(highlightLoop, 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	XmlPullParser xmlPullParser;

	public void initializeMediaPlayer(int res_id) {

		try {
			// create() already prepares the player, so the prepare() that follows can throw
			// IllegalStateException, which is caught and logged. The player made in onCreate is
			// released first.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, res_id);
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// On completion, playback rewinds to 0 and the highlight returns to row 0. The loop is
		// stopped without restarting playback, and the play icon shows so the next tap begins
		// again.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				highlightedRow = 0;
				mediaPlayer.seekTo(0);
				m_pauseButton.setBackgroundResource(R.drawable.play);

				selectListview(0);
				handler.removeCallbacks(highlightLoop);

			}
		});
	}

	/**
	 * Each XML source is parsed for this surah, with a source-specific text as the last argument.
	 * The row count comes from the Arabic list, so the transliteration, translation and tafseer
	 * lists need at least that many entries or get() throws.
	 */
	private void dataCollect(int surahNumber) {
		xmlPullParser = getResources().getXml(R.xml.quran_uthmani);
		ArrayList arabic = XMLParser.findSuraAyas(MainActivity.this, xmlPullParser, surahNumber, "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
		xmlPullParser = getResources().getXml(R.xml.english_transliteration);
		ArrayList transliteration = XMLParser.findSuraAyas(MainActivity.this, xmlPullParser, surahNumber, "Bismillahir Rahmanir Raheem.");
		xmlPullParser = getResources().getXml(R.xml.english_translation);
		ArrayList translation = XMLParser.findSuraAyas(MainActivity.this, xmlPullParser, surahNumber, "In the name of Allah, the Entirely Merciful, the Especially Merciful.");

		Log.e("...................test", "test" + arabic.size());

		xmlPullParser = getResources().getXml(R.xml.audio);
		// Timings come from the audio XML through XMLTime; index i must belong to row i for the
		// seekTo calls elsewhere.
		line_start_times = XMLTime.findSuraAyas(MainActivity.this, xmlPullParser, surahNumber, "");

		for (int i = 0; i < arabic.size(); i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("id", i + "");
			map.put("surah", arabic.get(i) + "");
			map.put("english", transliteration.get(i) + "");
			map.put("english_tran", translation.get(i) + "");
			// Because Cursorcalculation puts an extra entry first, row 0 takes that entry and row
			// i takes database row i-1.
			map.put("Tafseer", all_dataTafsir.get(i).get("Tafseer") + "");

			all_data.add(map);
		}
		showData_listView();
	}

	/**
	 * Builds a new adapter on each call, so the settings callback can redraw with the same data
	 * and the current highlightedRow.
	 */
	public void showData_listView() {
		if (tag.equalsIgnoreCase("meaning")) {
			adapter_search = new imageAdapter(MainActivity.this, all_data, 2);
			m_pauseButton.setVisibility(View.VISIBLE);
		} else {
			adapter_search = new imageAdapter(MainActivity.this, all_data, 22);
			m_pauseButton.setVisibility(View.GONE);
		}

		adapter_search.setCustomButtonListner(MainActivity.this);
		listView.setAdapter(adapter_search);
		selectListview(highlightedRow);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id_num) {
				highlightedRow = position;
				selectListview(position);

				// A click only seeks to the row's start; it does not start playback.
				mediaPlayer.seekTo((int) line_start_times.get(position));

			}
		});
	}

	/**
	 * setSelection is posted so it runs after the list has processed pending layout, such as a
	 * newly set adapter; the adapter is given the index straight away.
	 */
	public void selectListview(final int number) {
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.post(new Runnable() {
			public void run() {
				listView.setSelection(number);
				print.message("number"+number);

			}
		});
		listView.setSelected(true);
		adapter_search.setSelectedIndex(number);
	}

	public void QueryExecute(int num) {
		// The surah number is an int, so only digits enter the SQL; rows are sorted by id, and
		// that order is the one used by index.
		String query="select  id,AyahNumber,SurahNumber,Tafseer from tafseer_full where SurahNumber = "+num+" order by id ASC;";
		print.message("query"+query);
		cursor=myDbHelper.query(query);
		// Any exception from reading the cursor is swallowed, leaving all_dataTafsir with whatever
		// was added before it.
		try {
			Cursorcalculation(cursor,num);
		} catch (Exception Ex) {
		}
	}

	/**
	 * Example: 7 matching rows give 8 entries, a fixed entry followed by the 7 rows. Each row
	 * keeps SurahNumber and Tafseer.
	 */
	public void Cursorcalculation(Cursor csr, int snum) {

		all_dataTafsir.clear();
		if ((csr != null)) {
			csr.moveToFirst();
			// isFirst is false on an empty cursor, so no rows and no leading entry are added.
			if (csr.isFirst()) {
				int count = 0;
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("SurahNumber", "" + csr.getString(csr
							.getColumnIndex("SurahNumber")));
					if(count ==0){
						HashMap<String, String> map1 = new HashMap<String, String>();
						map1.put("Tafseer", "Bismillahir Rahmanir Raheem.");
						all_dataTafsir.add(map1);
					}
					map.put("Tafseer", "" + csr.getString(csr
							.getColumnIndex("Tafseer")));
					all_dataTafsir.add(map);

					count++;
				} while (csr.moveToNext());
			}
		}
	}

	/**
	 * A failed copy becomes an Error that ends the activity; an open failure is rethrown
	 * unchanged.
	 */
	public void databaseOpen() {
		myDbHelper = new DatabaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	public void databaseClose() {
		if (cursor != null) {
			this.cursor.close();
		}
		try {
			myDbHelper.close();
		} finally {
			myDbHelper.close();
		}
	}

	public ImageButton m_pauseButton, m_reloadButton, m_settingButton, m_gotoButton;

	@Override
	public void onButtonClickListner(final int id, String action) {
		if (action.equalsIgnoreCase("share")) {
			String sname = !mApplication.isEmptyString(surahName.getText().toString()) ? surahName.getText().toString() : "";
			String arabc = !mApplication.isEmptyString(all_data.get(id).get("surah")) ? all_data.get(id).get("surah") + "\n\n" : "";
			String englishTran = !mApplication.isEmptyString(all_data.get(id).get("english")) ? "Transliteration : " + "\n" + Html.fromHtml(all_data.get(id).get("english")) + "\n\n" : "";
			String meaning = !mApplication.isEmptyString(all_data.get(id).get("english_tran")) ? "Meaning : " + "\n" + all_data.get(id).get("english_tran") + "\n\n" : "";
			String Tafseer = !mApplication.isEmptyString(all_data.get(id).get("Tafseer")) ? "Tafseer : " + "\n" + all_data.get(id).get("Tafseer").replace("-r-n", "\n").replace("\\&", "'") + "\n\n" : "";
			String app_str = "http://play.google.com/store/apps/details?id=" + "com.welderix.tafsir.englishquran";
			String share_ext_all = sname + "\n\n" + arabc + englishTran + meaning + Tafseer + "\n\n" + app_str;
			shareText(sname, share_ext_all);
		}
	}

	public void shareText(String mtit, String _message) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, _message);
		startActivity(Intent.createChooser(sharingIntent, "Share"));
	}

	public int getwidth() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public int getHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.heightPixels;
	}

	public void exit() {
		databaseClose();
		finish();

	}

	/**
	 * Not cancelable, so only the two buttons close it.
	 */
	public void alartboxBackBtn(String title, String Text) {
		AlertDialog.Builder alertDialogBox = new AlertDialog.Builder(this);
		alertDialogBox.setTitle(title);
		alertDialogBox.setCancelable(false);
		alertDialogBox.setMessage(Text);
		alertDialogBox.setIcon(R.drawable.icon);
		alertDialogBox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();

						// Only when the random value is 2 is an ad shown first, with exit run once
						// it closes; every other value exits at once.
						int ram = GenerateRandom.getRandom(4);

						if (ram == 2) {
							adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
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

		alertDialogBox.setNegativeButton("Not Yet",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		alertDialogBox.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only a fresh press, not an auto-repeat, opens the dialog and consumes the key; other
		// keys get default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			alartboxBackBtn(surahName.getText().toString(),
					"Are You Want To Exit?");
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
