/*
 * Reads a pull parser forward from its current position and collects the verse text of one sura. A
 * non-empty meaning is put first in the list. Collection stops at the next sura tag after a match
 * or at the end of the document. Any exception ends the walk and returns whatever was gathered.
 * The parser is consumed, so each call needs a fresh or reset parser.
 */
package com.pritelor.XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLParser {
   public static ArrayList findSuraAyas(Context mContext,XmlPullParser pullParser, int sura_id, String meaning) {
      ArrayList suraVerses = new ArrayList();
      try {
         if (meaning != null) {
            if (!meaning.isEmpty()) {
               suraVerses.add(meaning);
            }
         }
         boolean endLoop = false;
         boolean suraFound = false;
         while (pullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (pullParser.getEventType() == XmlPullParser.START_TAG) {
               if (pullParser.getName().equals("sura")) {
                  // The first attribute is compared as a string. sura_id 2 matches "2" but not
                  // "02".
                  if (pullParser.getAttributeValue(0).equals(String.valueOf(sura_id))) {
                     // nextTag moves to the first child start tag. The aya check below then runs
                     // on that tag in the same pass, so the first verse is not skipped.
                     pullParser.nextTag();
                     suraFound = true;
                     endLoop = false;
                  } else {
                     // a different sura after the wanted one ends the search
                     if (suraFound) {
                        endLoop = true;
                     }
                  }
               }
               if (endLoop) {
	              return suraVerses;
               }
               if (pullParser.getName().equals("aya") && suraFound) {
                  // The verse text is the second attribute, stored without surrounding spaces.
                  suraVerses.add(pullParser.getAttributeValue(1).trim());
               }
            }
            // The parser moves one event further on each pass. Without this step the loop would
            // never end.
            pullParser.next();
         }
      } catch (Exception ignored) {
      }
	  
      // If no sura matched, this list is empty or holds only the meaning.
      return suraVerses;
   }
}
