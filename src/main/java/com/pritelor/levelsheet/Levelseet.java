/*
 * Static values shared process-wide: a link defaulting to empty and a category id defaulting to 1.
 */
package com.pritelor.levelsheet;

public class Levelseet {

  public static  String urlLink ="";
    public static int  categoryID =1 ;

}
