/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which is not served here:
 * only the members the app calls, no network and no real ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded once loadAd was called; show() uses the ad up and reports it closed at once. */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
