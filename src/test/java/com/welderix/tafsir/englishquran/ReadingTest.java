/*
 * Drives the surah screen (MainActivity) and the kalima screen (KalimaActivity) under Robolectric,
 * launching each with intent extras and then checking its list_data rows, highlight colour,
 * MediaPlayer position and prompts. The helpers build fresh row views from the adapter instead of
 * reading on-screen children, so no check depends on scrolling. The audio checks assume each row
 * spans 2000 ms of playback, so the expected seek position is the row index times 2000. setUp
 * creates a new Host for every test, so no screen carries over from one test to the next.
 */
package com.welderix.tafsir.englishquran;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritelor.sqldb.PMSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reading and kalima screens. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(RuntimeEnvironment.getApplication());
    }

    /**
     * Puts the surah number, a title of the form Surah N, and the raw and tag strings as extras;
     * tag picks between the meaning and tafsir layouts checked below.
     */
    private MainActivity surah(int number, String raw, String tag) {
        Intent intent = new Intent().putExtra("surah", number).putExtra("name", "Surah " + number)
                .putExtra("raw", raw).putExtra("tag", tag);
        return host.launch(MainActivity.class, intent);
    }

    /**
     * Always opens kalima 2 with the title Shahadat, the values the kalima row and share checks
     * expect.
     */
    private KalimaActivity kalima() {
        Intent intent = new Intent().putExtra("kalima", 2).putExtra("name", "Shahadat").putExtra("raw", "shahadat");
        return host.launch(KalimaActivity.class, intent);
    }

    private static ListView list(android.app.Activity screen) {
        return screen.findViewById(R.id.list_data);
    }

    /** The row drawn with the highlight colour. */
    private static int highlighted(ListView list) {
        // Each row is inflated fresh with a null convertView, so its background shows the
        // adapter's current highlight; the cast needs every row background to be a ColorDrawable,
        // and -1 means no row has the highlight colour.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((ColorDrawable) row.getBackground()).getColor() == Color.parseColor("#90c0dbff")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a fresh row view for position and reads the text of its viewId child; a child that is
     * not a TextView throws ClassCastException.
     */
    private static String rowText(ListView list, int position, int viewId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(viewId)).getText().toString();
    }

    /**
     * Reads the screen's private mediaPlayer field by reflection, so renaming that field breaks
     * every audio check.
     */
    private static MediaPlayer player(Object screen) {
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    @Test
    public void meaningModeShowsArabicTransliterationAndTranslationAfterTheOpeningRow() {
        ListView list = list(surah(2, "albaqarah", "meaning"));
        // Five rows: row 0 is the opening Bismillah row and rows 1 to 4 are ayahs 1 to 4, so the
        // row index equals the ayah number.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Bismillahir Rahmanir Raheem.", rowText(list, 0, R.id.source));
        assertEquals("سورة 2، آية 4", rowText(list, 4, R.id.name));
        assertEquals("Surah 2, ayah 4: transliteration", rowText(list, 4, R.id.source));
        assertEquals("Surah 2, ayah 4: translation", rowText(list, 4, R.id.english_tran));
    }

    @Test
    public void tafsirModeShowsTheTafsirWithItsLineBreaksAndNoPlayButton() {
        MainActivity screen = surah(1, "alfatihah", "tafsir");
        ListView list = list(screen);
        assertEquals("Surah 1, ayah 2: tafsir.\nA second line of sample tafsir.", rowText(list, 2, R.id.english_tran));
        // In tafsir mode each row hides its transliteration view and the screen hides the pause
        // button.
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.source).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pause_btn).getVisibility());
    }

    @Test
    public void playHighlightFollowsTheAudioAndTapGoToReloadAndCompletionMoveIt() {
        MainActivity screen = surah(1, "alfatihah", "meaning");
        ListView list = list(screen);
        host.tap("Play");
        assertTrue(player(screen).isPlaying());
        // At 2000 ms per row, 2500 ms of playback lands in row 1.
        host.idle(2500);
        assertEquals(1, highlighted(list));
        // Tapping ayah 2 seeks to 2 × 2000 = 4000 ms, checked to within 1000 ms; 2000 ms more
        // brings it to 6000 ms, which is row 3.
        host.tap("Surah 1, ayah 2: translation");
        assertEquals(2, highlighted(list));
        assertEquals(4000, player(screen).getCurrentPosition(), 1000);
        host.idle(2000);
        assertEquals(3, highlighted(list));
        // Go to 1 seeks to 2000 ms; after another 2500 ms the position is 4500 ms, which is row 2.
        host.tap("Go to");
        ((EditText) host.dialog().findViewById(R.id.edittext)).setText("1");
        host.tap("OK");
        host.idle(2500);
        assertEquals(2, highlighted(list));
        // Reload rewinds to 0 ms and moves the highlight to row 0.
        host.tap("Reload");
        assertEquals(0, highlighted(list));
        assertEquals(0, player(screen).getCurrentPosition(), 1000);
        // Running past the end of the audio stops playback and leaves the highlight on row 0.
        host.idle(Host.AUDIO_MS + 1000);
        assertFalse(player(screen).isPlaying());
        assertEquals(0, highlighted(list));
        // The pause button toggles: the first click starts playback and the second pauses it.
        screen.findViewById(R.id.pause_btn).performClick();
        host.idle(1000);
        assertTrue(player(screen).isPlaying());
        screen.findViewById(R.id.pause_btn).performClick();
        host.idle(1000);
        assertFalse(player(screen).isPlaying());
    }

    @Test
    public void goToSeeksOnAValidNumberAndRefusesEmptyAndOutOfRange() {
        // The same Go to dialog is checked on both screens: i = 0 is a surah and i = 1 is the
        // kalima.
        for (int i = 0; i < 2; i++) {
            android.app.Activity screen = i == 0 ? surah(1, "alfatihah", "meaning") : kalima();
            // The highest valid number is the last row index, for example 2 for the kalima's three
            // rows.
            int last = list(screen).getAdapter().getCount() - 1;
            host.tap("Go to");
            EditText field = host.dialog().findViewById(R.id.edittext);
            assertEquals("Enter Number Between 0 - " + last, field.getHint().toString());
            host.tap("OK");
            // OK on an empty field only shows a toast and the dialog stays open, so the same field
            // is reused below.
            assertEquals("You did not enter any number!!", ShadowToast.getTextOfLatestToast());
            field.setText(String.valueOf(last + 1));
            host.tap("OK");
            assertEquals("Please select from 0 -" + last, ShadowToast.getTextOfLatestToast());
            // An out-of-range number clears the field as well as showing the toast.
            assertEquals("", field.getText().toString());
            field.setText(String.valueOf(last));
            host.tap("OK");
            // A valid number closes the dialog and seeks to exactly 2000 × number ms, with no
            // tolerance, because no idle time passes after the seek.
            assertEquals(null, host.dialog());
            assertEquals(last, highlighted(list(screen)));
            assertEquals(2000 * last, player(screen).getCurrentPosition());
        }
    }

    @Test
    public void textSizeChoiceIsSavedAndDrawnAndCloseLeavesIt() {
        ListView list = list(surah(1, "alfatihah", "meaning"));
        host.tap("Text size");
        // Largest saves R.dimen.textsize_xxlarge under textSize in shared preferences and closes
        // the dialog.
        host.tap("Largest");
        assertEquals(null, host.dialog());
        assertEquals(R.dimen.textsize_xxlarge, PMSharedPrefUtil.getIntSetting(RuntimeEnvironment.getApplication(), "textSize", 0));
        // A freshly built row 1 draws its translation at 24sp, converted to pixels with the test
        // display metrics.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
        TextView translation = list.getAdapter().getView(1, null, list).findViewById(R.id.english_tran);
        assertEquals(size, translation.getTextSize(), 0.01);
        host.tap("Text size");
        // Close dismisses the dialog and keeps the saved size.
        host.tap("Close");
        assertEquals(null, host.dialog());
        assertEquals(R.dimen.textsize_xxlarge, PMSharedPrefUtil.getIntSetting(RuntimeEnvironment.getApplication(), "textSize", 0));
    }

    @Test
    public void shareSendsTheComposedRowText() {
        MainActivity screen = surah(1, "alfatihah", "tafsir");
        // Calls the row listener directly with position 1 and the share action; the chooser wraps
        // a send intent whose text joins title, Arabic label, transliteration, meaning, tafsir and
        // store link, separated by blank lines.
        screen.onButtonClickListner(1, "share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Surah 1\n\nسورة 1، آية 1\n\nTransliteration : \nSurah 1, ayah 1: transliteration\n\n"
                + "Meaning : \nSurah 1, ayah 1: translation\n\nTafseer : \nSurah 1, ayah 1: tafsir.\nA second line of sample tafsir.\n\n"
                + "\n\nhttp://play.google.com/store/apps/details?id=com.welderix.tafsir.englishquran", text);
    }

    @Test
    public void kalimaShareSendsTheComposedLineText() {
        KalimaActivity screen = kalima();
        list(screen).getAdapter().getView(1, null, list(screen)).findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Shahadat\n\nكلمة 2، سطر 2\n\nTransliteration : \nKalima 2, line 2: transliteration\n\n"
                + "Meaning : \nKalima 2, line 2: meaning\n\n", text);
    }

    @Test
    public void kalimaScreenPlaysHighlightsAndSeeksToATappedLine() {
        KalimaActivity screen = kalima();
        ListView list = list(screen);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Kalima 2, line 1: meaning", rowText(list, 0, R.id.english_tran));
        host.tap("Play");
        assertTrue(player(screen).isPlaying());
        // At 2000 ms per line, 2500 ms lands in row 1 and 4500 ms in row 2.
        host.idle(2500);
        assertEquals(1, highlighted(list));
        host.idle(2000);
        assertEquals(2, highlighted(list));
        host.tap("Kalima 2, line 2: meaning");
        assertEquals(1, highlighted(list));
        assertEquals(2000, player(screen).getCurrentPosition(), 1000);
    }

    @Test
    public void backAsksBeforeLeavingAndNotYetStays() {
        MainActivity surah = surah(1, "alfatihah", "meaning");
        KalimaActivity kalima = kalima();
        // The kalima screen goes first because it was launched last and so sits on top.
        for (android.app.Activity screen : new android.app.Activity[] {kalima, surah}) {
            host.back();
            assertEquals("Are You Want To Exit?", ((TextView) host.dialog().findViewById(android.R.id.message)).getText().toString());
            host.tap("Not Yet");
            // Not Yet dismisses the prompt and keeps the screen open; Yes finishes it.
            assertFalse(screen.isFinishing());
            host.back();
            host.tap("Yes");
            assertTrue(screen.isFinishing());
            host.top();
        }
    }
}
