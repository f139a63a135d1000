/*
 * AdMob load listener for the big native slot that falls back to Facebook. On failure it builds a
 * Facebook native ad from the Facebook_Native unit and loads it with a BigFacebookFallback
 * listener. The activity and both containers are package-visible fields so that listener can reach
 * them through its parent reference.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class BigAdmobFallback extends AdListener {
    final Activity activity;
    final NativeAdLayout nativeLayout;
    final FrameLayout admobNativeLayout;

    BigAdmobFallback(Activity activity, NativeAdLayout nativeLayout, FrameLayout admobNativeLayout) {
        this.activity = activity;
        this.nativeLayout = nativeLayout;
        this.admobNativeLayout = admobNativeLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The containers are not hidden here; BigFacebookFallback sets their visibility once the
        // Facebook request ends.
        Log.e("--VV--", "Admob Native : " + adError);
        // Load Facebook here as fallback
        final NativeAd nativeAd = new NativeAd(this.activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
        // The listener keeps this object and the ad, so it can match the loaded ad and render into
        // nativeLayout.
        final NativeAdListener nativeAdListener = new BigFacebookFallback(this, nativeAd);
        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
