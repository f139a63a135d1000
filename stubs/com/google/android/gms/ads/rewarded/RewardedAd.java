// Stand-in for the AdMob SDK (not rebuilt): a rewarded ad.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    /** Answers "no fill", or delivers a plain ad if MobileAds.testFill. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        boolean fill = MobileAds.testFill;
        // Unit id and request are ignored here; AdMob loads for that unit.
        MobileAds.post(() -> {
            if (fill) loadCallback.onAdLoaded(new RewardedAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
        });
    }

    /** The reward is earned when the plain ad is dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.showPlain(activity, "AdMob rewarded ad", () -> callback,
                () -> rewardListener.onUserEarnedReward(new RewardItem()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }
}
