/*
 * Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which is not served here:
 * only the members the app calls, no network and no real ads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
