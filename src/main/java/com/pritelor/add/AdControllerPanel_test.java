/*
 * Wraps Google Mobile Ads for one activity: it fills a LinearLayout with a smart or adaptive
 * banner, loads an interstitial as soon as it is constructed, and loads a rewarded video on
 * request. The first non-null activity it receives is stored and then reused for every later load.
 * The static IS_ADS_DISABLE flag is shared by all instances. showOnAdLoad shows the interstitial
 * only once it reports loaded, and can reload it when the ad is closed. Each step is reported to
 * AnalyticControllerPanel while that reference is set.
 */
package com.pritelor.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.welderix.tafsir.englishquran.R;

public class AdControllerPanel_test {
    AnalyticControllerPanel mAnalyticControllerPanel;
    Activity mActivity = null;
    /**
     * Static, so it is shared by every instance: the banner and interstitial loaders return early
     * when it is true, and isLoaded then reports false. LoadRewardVideo does not check it.
     */
    private static boolean IS_ADS_DISABLE;
    InterstitialAd interstitial;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * The activity must be non-null, because LoadFullScreenAdClass reads getApplicationContext
     * from the stored field and starts the first interstitial load straight away.
     */
    public AdControllerPanel_test(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
        LoadFullScreenAdClass(mActivity);
    }

    /**
     * Logs the event under the full-ad names, then sends an ACTION_VIEW intent for a fixed web
     * address through the activity passed in, not through the stored one.
     */
    public void callForToneshub(Activity activity) {
        if (mAnalyticControllerPanel != null) {
            mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "full_ad", "toneshub");
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=2987"));
        activity.startActivity(browserIntent);
    }

    /**
     * Passes the three strings on unchanged; after destroy they are dropped silently.
     */
    public void analyticFit(String ads, String actionButton, String trigger_ads_submitted) {
        if (mAnalyticControllerPanel != null) {
            mAnalyticControllerPanel.pushToAnalytic(ads, actionButton, trigger_ads_submitted);
        }
    }

    public void LoadBanner(Activity mActivity, LinearLayout layoutBanner) {
        // The field is filled only while it is still null, so the first activity wins and later
        // parameters are ignored; the other loaders follow the same rule.
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        if (IS_ADS_DISABLE) {
            return;
        }
        try {
            MobileAds.initialize(this.mActivity, this.mActivity.getString(R.string.admob_app_id));


            AdView mAdView = new AdView(this.mActivity);

            // Set the ad size and ad unit ID for the AdView object.
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(this.mActivity.getString(R.string.add_banner));
            // Clearing the container first means repeated calls leave exactly one banner in it,
            // and it is made visible in case it was hidden.
            layoutBanner.removeAllViews();
            layoutBanner.setVisibility(View.VISIBLE);
            layoutBanner.addView(mAdView);
            mAdView.loadAd(addTestDevicesId());


        } catch (Exception e) {
            // Any exception, such as a missing resource, is only printed, and the container keeps
            // whatever state it had reached.
            e.printStackTrace();
        }

    }

    public void LoadAdaptiveBanner(Activity mActivity, LinearLayout layoutBanner) {
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        if (IS_ADS_DISABLE) {
            return;
        }
        try {
            MobileAds.initialize(this.mActivity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });


            AdView mAdView = new AdView(this.mActivity);
            mAdView.setAdUnitId(this.mActivity.getString(R.string.add_banner));
            layoutBanner.removeAllViews();
            layoutBanner.setVisibility(View.VISIBLE);
            layoutBanner.addView(mAdView);

            // The size is set after the view is added but before loadAd, because the AdView needs
            // a size before it can load.
            AdSize adSize = getAdSize(this.mActivity);

            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize);

            // Start loading the ad in the background.
            mAdView.loadAd(addTestDevicesId());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Converts the screen width to density-independent units for the adaptive size, e.g. 1080 px
     * at density 3.0 gives 360.
     */
    private AdSize getAdSize(Activity mActivity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }

    public void LoadFullScreenAdClass(Activity mActivity) {
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        // Recreated on every call and before the disable check, so this also brings analytics back
        // after destroy, even when ads are disabled.
        mAnalyticControllerPanel = new AnalyticControllerPanel(this.mActivity.getApplicationContext());
        if (IS_ADS_DISABLE) {
            return;
        }

        // Uses the parameter rather than the field, so the caller must pass a non-null activity
        // here.
        MobileAds.initialize(mActivity, mActivity.getString(R.string.admob_app_id));
        interstitial = new InterstitialAd(mActivity);

        // Defined in res/values/strings.xml
        interstitial.setAdUnitId(mActivity.getString(R.string.addmob_fullscreen_id));

        // The load is asynchronous; showOnAdLoad shows the ad only after isLoaded reports true.
        interstitial.loadAd(addTestDevicesId());

    }


    public void LoadRewardVideo(Activity mActivity) {
        if (this.mActivity == null) {
            this.mActivity = mActivity;
        }
        // No disable check here, and the request is a plain one without the test device list.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.mActivity);
        mRewardedVideoAd.loadAd(this.mActivity.getString(R.string.admob_reward_id),
                new AdRequest.Builder().build());


    }

    // Reward videos are not shown; the listener is told no reward was earned.
    public void showRewardVideoAds(AdCloseListener listener) {
        if (listener != null) {
            listener.onAdClosed(false);
        }
    }

    /**
     * Builds every banner and interstitial request: one fixed test device plus each entry of the
     * addTestDevices array resource.
     */
    private AdRequest addTestDevicesId() {


        String[] addtestArray = mActivity.getResources().getStringArray(R.array.addTestDevices);


        AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");


        if (addtestArray != null && addtestArray.length > 0) {
            for (String s : addtestArray) {
                builder.addTestDevice(s);
            }
        }
        return builder.build();
    }


    /**
     * Every analytics call is guarded by a null check, so once this runs those events are skipped
     * until LoadFullScreenAdClass creates a new panel.
     */
    public void destroy() {
        if (mAnalyticControllerPanel != null) {
            mAnalyticControllerPanel = null;
        }
    }

    /**
     * The isAddActivation argument is not used. A "loaded" analytics event is sent only when an ad
     * is ready.
     */
    private boolean isLoaded(boolean isAddActivation) {

        if (IS_ADS_DISABLE) {
            return false;
        }
        if (mAnalyticControllerPanel != null && interstitial != null && interstitial.isLoaded()) {
            mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "trigger_ads", "loaded");

        }

        if (interstitial == null) {
            return false;
        }
        return interstitial.isLoaded();


    }

    public void showOnAdLoad(AdClickListener.CustomAdListener listener) {

        showOnAdLoad(listener, true);
    }

    public void showOnAdLoad(AdClickListener.CustomAdListener listener, boolean loadAgain) {

        showOnAdLoad(listener, loadAgain, false);
    }

    /**
     * Synchronized, so two callers cannot both set a listener and show the same interstitial at
     * once. The shorter overloads pass true for reloading and false for isAddActivation.
     */
    public synchronized void showOnAdLoad(final AdClickListener.CustomAdListener adListener, final boolean isloadAgain, boolean isAddActivation) {

        if (isLoaded(isAddActivation)) {


            // The listener is replaced on every show, so only the latest caller's callback runs
            // when the ad closes.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (isloadAgain) {
                        // Puts a new InterstitialAd in the field and starts loading it, so the
                        // next call has a fresh ad to show.
                        LoadFullScreenAdClass(mActivity);
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    if (mAnalyticControllerPanel != null) {

                        mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "trigger_ads", "closed");
                    }
                }
            });
            interstitial.show();
            if (mAnalyticControllerPanel != null) {

                mAnalyticControllerPanel.pushToAnalytic("full_ad_showed", "trigger_ads", "showed_mob");
            }


        } else {
            // With no ad ready, the caller's callback runs at once, so callers can continue the
            // same way whether or not an ad was shown.
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }

    }


    public interface CustomAdListener {
        public void onAdClosed();
    }


}
