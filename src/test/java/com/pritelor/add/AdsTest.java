/*
 * Drives the ad code inside a listclass activity that Host launches under Robolectric: the
 * banner's visibility against connectivity, how often the interstitial's close listener fires and
 * whether the interstitial reloads, and what the reward call reports.
 */
package com.pritelor.add;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.welderix.tafsir.englishquran.Host;
import com.welderix.tafsir.englishquran.R;
import com.welderix.tafsir.englishquran.listclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The banner, the interstitial and the reward call, through the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Host host = new Host(RuntimeEnvironment.getApplication());

    @Test
    public void bannerShowsOnlineAndIsHiddenOffline() {
        // launch runs the activity through setup, so the banner has been laid out and already
        // holds the AdView.
        LinearLayout banner = host.launch(listclass.class, null).findViewById(R.id.layout_adview);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getHeight() > 0);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline for any check made after this line; only the second
        // launch sees it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        banner = host.launch(listclass.class, null).findViewById(R.id.layout_adview);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialIsShownClosedAndReloadedOnlyWhenAsked() {
        AdControllerPanel_test ads = new AdControllerPanel_test(host.launch(listclass.class, null));
        final int[] closed = {0};
        AdClickListener.CustomAdListener listener = () -> closed[0]++;
        // An interstitial is already loaded once the controller is built.
        assertTrue(ads.interstitial.isLoaded());
        ads.showOnAdLoad(listener);
        assertEquals(1, closed[0]);
        // With one argument the interstitial is loaded again after it closes.
        assertTrue(ads.interstitial.isLoaded());
        ads.showOnAdLoad(listener, false);
        assertEquals(2, closed[0]);
        // Passing false leaves it unloaded after the close.
        assertFalse(ads.interstitial.isLoaded());
        ads.showOnAdLoad(listener, false);
        // With nothing loaded the listener still fires, so the caller's flow carries on.
        assertEquals(3, closed[0]);
    }

    @Test
    public void rewardCallAnswersNotRewarded() {
        AdControllerPanel_test ads = new AdControllerPanel_test(host.launch(listclass.class, null));
        ads.LoadRewardVideo(null);
        final Boolean[] rewarded = {null};
        ads.showRewardVideoAds(earned -> rewarded[0] = earned);
        // No reward is earned, so the listener gets false rather than null, and it has been called
        // before showRewardVideoAds returns.
        assertEquals(Boolean.FALSE, rewarded[0]);
    }
}
