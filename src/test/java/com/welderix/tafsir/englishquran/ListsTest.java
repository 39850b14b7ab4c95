/*
 * Walks the menu, the three category lists and the screens they open, tapping shown texts through
 * Host as a person would under Robolectric. A list is chosen by setting Levelseet.categoryID
 * before launching listclass, and what a row opened is read from the intent of the new top
 * activity. The reading and kalima screens are also checked for one more timing than they have
 * rows.
 */
package com.welderix.tafsir.englishquran;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pritelor.datamodel.AppManager;
import com.pritelor.levelsheet.Levelseet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu, the three lists, the Meaning / Tafsir dialog and the description. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(RuntimeEnvironment.getApplication());
        // AppManager is static and outlives a test; resetting it to null gives each test no
        // promoted apps until one sets them.
        AppManager.setInstance(null);
    }

    private listclass list(int category) {
        // The category is static state that listclass reads, so it is set before the launch.
        Levelseet.categoryID = category;
        return host.launch(listclass.class, null);
    }

    private Intent opened() {
        // top first starts any activity the last tap asked for, so this is the screen just opened.
        return host.top().getIntent();
    }

    @Test
    public void menuEntriesOpenTheirListsAndTheMenuArmsTheReminder() {
        String[] entries = {"Quran Reading", "All Kalima", "Ayatul Kursi"};
        host.launch(manuPage.class, null);
        // Creating the menu alone arms the reminder alarm.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm() != null);
        for (int i = 0; i < entries.length; i++) {
            host.tap(entries[i]);
            // Entry i sets category i + 1, giving 1, 2 and 3.
            assertEquals(i + 1, Levelseet.categoryID);
            assertTrue(host.top() instanceof listclass);
            assertTrue(host.texts().contains(entries[i]));
            // Navigate up is the up button's description; tapping it leaves the list and returns
            // to the menu.
            host.tap("Navigate up");
            assertTrue(host.top() instanceof manuPage);
        }
    }

    @Test
    public void surahRowsOpenTheReadingScreenThroughTheDialog() {
        list(1);
        List<String> texts = host.texts();
        // Sura 2's row shows each of these texts as its own view.
        assertTrue(texts.containsAll(Arrays.asList("2", "Al-Baqarah", "(The Cow)", "Verses : 4", "Madinah", "البقرة")));
        // A surah row opens the Meaning / Tafsir dialog, and the choice made there becomes the tag
        // extra.
        host.tap("Al-Baqarah");
        host.tap("Tafsir");
        assertEquals(2, opened().getIntExtra("surah", 0));
        assertEquals("Al-Baqarah", opened().getStringExtra("name"));
        assertEquals("albaqarah", opened().getStringExtra("raw"));
        assertEquals("tafsir", opened().getStringExtra("tag"));
        // Back on the reading screen asks for confirmation, and Yes returns to the list.
        host.back();
        host.tap("Yes");
        host.tap("Al-Fatihah");
        host.tap("Meaning");
        assertEquals(1, opened().getIntExtra("surah", 0));
        assertEquals("meaning", opened().getStringExtra("tag"));
    }

    @Test
    public void kalimaRowsOpenTheKalimaScreen() {
        list(2);
        host.tap("Second Kalima: Shahadat");
        assertTrue(host.top() instanceof KalimaActivity);
        // The kalima extra is the row's position counted from 1, so the second row gives 2.
        assertEquals(2, opened().getIntExtra("kalima", 0));
        assertEquals("Shahadat (Second Kalima)", opened().getStringExtra("name"));
        assertEquals("shahadat", opened().getStringExtra("raw"));
        host.back();
        host.tap("Yes");
        host.tap("First Kalima: Tayyab");
        assertEquals("tayyab", opened().getStringExtra("raw"));
    }

    @Test
    public void ayatulKursiSecondRowReadsSura115AndTheOthersOpenTheDescription() {
        list(3);
        host.tap("Ayatul Kursi: Reading");
        host.tap("Meaning");
        // The second row reads sura 115, whose sample holds three rows.
        assertEquals(115, opened().getIntExtra("surah", 0));
        assertEquals("ayatulkursi", opened().getStringExtra("raw"));
        assertEquals(3, ((ListView) host.top().findViewById(R.id.list_data)).getAdapter().getCount());
        host.back();
        host.tap("Yes");
        for (String row : new String[] {"Ayatul Kursi: Virtues", "Ayatul Kursi: When to Read"}) {
            host.tap(row);
            assertTrue(host.top() instanceof DescActivity);
            // Both description rows show the same aytalKurci string under their own header;
            // finishing returns to the list for the next row.
            assertEquals(Arrays.asList(row, RuntimeEnvironment.getApplication().getString(R.string.aytalKurci)), host.texts());
            host.top().finish();
        }
    }

    @Test
    public void everySampleSurahAndKalimaHasATimingForEachRowAndTheEndOfTheLast() {
        for (int surah : new int[] {1, 2, 115}) {
            MainActivity screen = host.launch(MainActivity.class, new Intent().putExtra("surah", surah).putExtra("tag", "meaning").putExtra("raw", "alfatihah"));
            int rows = ((ListView) screen.findViewById(R.id.list_data)).getAdapter().getCount();
            // line_start_times holds one entry per row plus one for the end of the last row, so 4
            // rows give 5 entries.
            assertEquals(rows + 1, ((List<?>) ReflectionHelpers.getField(screen, "line_start_times")).size());
        }
        String[] raws = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.all_kalima_name);
        for (int i = 0; i < raws.length; i++) {
            // Kalima number i + 1 takes its raw name from index i of the same array the list uses.
            KalimaActivity screen = host.launch(KalimaActivity.class, new Intent().putExtra("kalima", i + 1).putExtra("raw", raws[i]));
            int rows = ((ListView) screen.findViewById(R.id.list_data)).getAdapter().getCount();
            // The kalima screen keeps its timings in an int array, the reading screen in a List.
            assertEquals(rows + 1, ((int[]) ReflectionHelpers.getField(screen, "line_start_times")).length);
        }
    }

    @Test
    public void theDialogPromotesTheFirstListedAppAndHidesThePromotionWithoutOne() {
        list(1);
        host.tap("Al-Fatihah");
        // With no settings loaded the promotion panel is hidden.
        assertEquals(View.GONE, host.dialog().findViewById(R.id.vp_promot).getVisibility());
        host.tap("Close");
        // The settings are replaced before the dialog opens again, so the next dialog reads the
        // new list.
        AppManager.setInstance(new Gson().fromJson("{\"app_settings\":{\"notification\":[{\"name\":\"Prayer Times\",\"pkg\":\"com.example.prayer\"}]}}", AppManager.class));
        host.tap("Al-Fatihah");
        assertTrue(host.texts().contains("Prayer Times"));
        // Promoted app is the image's description, since the image has no text.
        host.tap("Promoted app");
        // No activity of the app answers a market link, so Host records the intent in started
        // instead of launching it.
        assertEquals("market://details?id=com.example.prayer", host.started.get(0).getDataString());
    }
}
