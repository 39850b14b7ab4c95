package com.pritelor.add;

/**
 * Holds the listener that AdControllerPanel_test.showOnAdLoad tells when its interstitial closes.
 */
public class AdClickListener {
    public interface CustomAdListener {
        void onAdClosed();
    }
}
