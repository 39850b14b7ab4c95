/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which is not served here:
 * only the members the app calls, no network and no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp; -1 as width means the full width. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
