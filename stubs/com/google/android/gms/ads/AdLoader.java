// Stand-in for the AdMob SDK (not rebuilt): the loader of native ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Answers "no fill" through the AdListener, or delivers a plain ad if MobileAds.testFill. */
    public void loadAd(AdRequest request) {
        // This stub reads MobileAds.testFill and never sends a request, unlike AdMob, which
        // fetches the ad from its servers.
        boolean fill = MobileAds.testFill;
        MobileAds.post(() -> {
            if (fill) builder.loaded.onNativeAdLoaded(new NativeAd("AdMob native ad"));
            else builder.listener.onAdFailedToLoad(new LoadAdError("No fill"));
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener loaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            loaded = onNativeAdLoaded;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
