/*
 * Checks XMLParser and XMLTime against the sample XML resources under Robolectric, comparing each
 * result with an exact expected list.
 */
package com.pritelor.XmlParser;

import android.content.Context;

import com.welderix.tafsir.englishquran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The walk that the reading and kalima screens build their rows and timings with. */
@RunWith(RobolectricTestRunner.class)
public class XmlWalkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textsOfOneSuraOnlyAfterTheOpeningLine() {
        // A non-empty opening line comes first in the list, ahead of the four translation texts of
        // sura 2.
        assertEquals(Arrays.asList("Opening", "Surah 2, ayah 1: translation", "Surah 2, ayah 2: translation",
                "Surah 2, ayah 3: translation", "Surah 2, ayah 4: translation"),
                XMLParser.findSuraAyas(context, context.getResources().getXml(R.xml.english_translation), 2, "Opening"));
        // An empty opening line adds nothing: kalima 6 gives just its three meanings.
        assertEquals(Arrays.asList("Kalima 6, line 1: meaning", "Kalima 6, line 2: meaning", "Kalima 6, line 3: meaning"),
                XMLParser.findSuraAyas(context, context.getResources().getXml(R.xml.kalima_tran), 6, ""));
        // The sample resource yields nothing for sura 3, so the list is empty, and a null opening
        // line adds nothing either.
        assertEquals(Arrays.asList(), XMLParser.findSuraAyas(context, context.getResources().getXml(R.xml.english_translation), 3, null));
    }

    @Test
    public void timingsAreNumbers() {
        // Timings come back as Integer values, not strings, so they compare equal to 0, 2000, 4000
        // and 6000.
        assertEquals(Arrays.asList(0, 2000, 4000, 6000),
                XMLTime.findSuraAyas(context, context.getResources().getXml(R.xml.audio), 115, ""));
    }
}
