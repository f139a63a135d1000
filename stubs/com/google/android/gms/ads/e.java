// Stand-in for the AdMob SDK (not rebuilt): AdLoader for native ads, under its obfuscated names.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.b;

public class e {
    private final a builder;

    private e(a builder) {
        this.builder = builder;
    }

    /** loadAd: answers "no fill" through the AdListener, or delivers a plain ad if MobileAds.testFill. */
    public void a(AdRequest request) {
        boolean fill = MobileAds.testFill;
        MobileAds.post(() -> {
            if (fill) builder.loaded.a(new b("AdMob native ad"));
            else builder.listener.m(new m("No fill"));
        });
    }

    /** Builder: c = forNativeAd, g = withNativeAdOptions, e = withAdListener, a() = build. */
    public static class a {
        private b.c loaded;
        private c listener;

        public a(Context context, String adUnitId) {
        }

        public a c(b.c onNativeAdLoaded) {
            loaded = onNativeAdLoaded;
            return this;
        }

        public a g(com.google.android.gms.ads.nativead.c options) {
            return this;
        }

        public a e(c adListener) {
            listener = adListener;
            return this;
        }

        public e a() {
            return new e(this);
        }
    }
}
