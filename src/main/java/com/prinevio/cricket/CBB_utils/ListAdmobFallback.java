/*
 * Used by showNativeListAd's alternating AdMob-first path. When AdMob fails it hides both
 * containers and loads a Facebook native ad through ListFacebookFallback, which renders into
 * nativeLayout. The fields are package-visible so that listener can reach them.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class ListAdmobFallback extends AdListener {
    final NativeAdLayout nativeLayout;
    /**
     * The AdMob container; it is named frameLayout here, while the other classes call it
     * admobNativeLayout.
     */
    final FrameLayout frameLayout;
    final Activity activity;

    ListAdmobFallback(NativeAdLayout nativeAdLayout, FrameLayout frameLayout, Activity activity) {
        this.nativeLayout = nativeAdLayout;
        this.frameLayout = frameLayout;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("--VV--", "Admob Native : " + adError);
        // Both containers are hidden before the Facebook request, so the slot stays empty until
        // ListFacebookFallback shows nativeLayout.
        nativeLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        // Load Facebook here as fallback
        final NativeAd nativeAd = new NativeAd(activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
        // The listener reads the activity and containers through this object.
        final NativeAdListener nativeAdListener = new ListFacebookFallback(this, nativeAd);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
