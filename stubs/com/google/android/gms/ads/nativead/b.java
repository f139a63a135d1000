// Stand-in for the AdMob SDK (not rebuilt): NativeAd under its obfuscated names; the plain ad has a headline only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class b {
    private final String headline;

    public b(String headline) {
        this.headline = headline;
    }

    /** destroy */
    public void a() {
    }

    /** getHeadline */
    public String d() {
        return headline;
    }

    /** getBody */
    public String b() {
        return null;
    }

    /** getCallToAction */
    public String c() {
        return null;
    }

    /** getIcon */
    public a e() {
        return null;
    }

    /** NativeAd.Image; a() = getDrawable. */
    public abstract static class a {
        public abstract Drawable a();
    }

    /** OnNativeAdLoadedListener; a(b) = onNativeAdLoaded. */
    public interface c {
        void a(b nativeAd);
    }
}
