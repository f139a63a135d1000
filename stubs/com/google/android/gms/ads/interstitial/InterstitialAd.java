// Stand-in for the AdMob SDK (not rebuilt): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    /** Answers "no fill", or delivers a plain ad if MobileAds.testFill. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        boolean fill = MobileAds.testFill;
        MobileAds.post(() -> {
            if (fill) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
        });
    }

    public void show(Activity activity) {
        // A plain dialog in this stub, unlike AdMob, which shows the ad full screen and reports
        // impressions.
        MobileAds.showPlain(activity, "AdMob interstitial ad", () -> callback, null);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }
}
