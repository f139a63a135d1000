/*
 * Load callback used by showAdmobInterstitialThenStart. On success it dismisses the progress
 * dialog, shows the interstitial and attaches DismissStartListener, which starts the Intent when
 * the ad is closed. On failure it starts the Intent at once, and also shows a Unity ad when one is
 * ready. The fields are package-visible so DismissStartListener can read the activity and Intent.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialStartListener extends InterstitialAdLoadCallback {
    final AdsProgressDialog progressDialog;
    final Activity activity;
    final Intent i;

    InterstitialStartListener(AdsProgressDialog progressDialog, Activity activity, Intent i) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.i = i;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.e("--VV--", "Admob Error" + loadAdError.getMessage());

        if (UnityAds.isReady()) {
            this.progressDialog.dismiss();
            // The Intent is started before UnityAds.show is called.
            this.activity.startActivity(this.i);
            UnityAds.show(this.activity);
        } else {
            this.progressDialog.dismiss();
            this.activity.startActivity(this.i);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // If this callback occurs the ad is loaded and ready to be shown.
        Log.e("--VV--", "Admob onAdLoaded");
        try {
            // An exception from dismiss is printed so the ad is still shown.
            this.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        interstitialAd.show(this.activity);
        // Without this callback nothing would start the Intent after a successful show.
        interstitialAd.setFullScreenContentCallback(new DismissStartListener(this));
    }

}
