/*
 * Same behaviour as ListAdmobFallback but paired with ListFacebookFallbackAlt; showNativeListAd
 * uses it for the "0" setting. On an AdMob failure it hides both containers, then requests a
 * Facebook native ad from the Facebook_Native unit, which that listener renders into nativeLayout.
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

final class ListAdmobFallbackAlt extends AdListener {
    final NativeAdLayout nativeLayout;
    final FrameLayout frameLayout;
    final Activity activity;

    ListAdmobFallbackAlt(NativeAdLayout nativeLayout, FrameLayout frameLayout, Activity activity) {
        this.nativeLayout = nativeLayout;
        this.frameLayout = frameLayout;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("--VV--", "Admob Native : " + adError);
        // Hiding both containers first leaves the slot empty while the Facebook ad loads.
        nativeLayout.setVisibility(View.GONE);
        frameLayout.setVisibility(View.GONE);
        // Load Facebook here as fallback
        final NativeAd nativeAd = new NativeAd(activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
        // This object gives the listener the activity and both containers.
        final NativeAdListener nativeAdListener = new ListFacebookFallbackAlt(this, nativeAd);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
