/*
 * Walks the parser the same way as XMLParser.findSuraAyas, but each aya's second attribute is
 * parsed as an Integer. The raw list can therefore hold a String meaning followed by Integers. A
 * value that is not numeric throws NumberFormatException. That exception is caught, and the
 * numbers gathered before it are returned.
 */
package com.pritelor.XmlParser;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XMLTime {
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
                  // The match is on the string form of sura_id, so leading zeros or spaces in the
                  // attribute prevent it.
                  if (pullParser.getAttributeValue(0).equals(String.valueOf(sura_id))) {
                     // Steps to the first child so the aya test below sees it in this same pass.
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
                  // Trimming comes before parsing, so " 45 " becomes 45.
                  suraVerses.add(Integer.parseInt(pullParser.getAttributeValue(1).trim()));
               }
            }
            pullParser.next();
         }
      } catch (Exception ignored) {
      }
      // Once the end of the document is reached, every number collected for the sura is returned.
      return suraVerses;
   }
}
