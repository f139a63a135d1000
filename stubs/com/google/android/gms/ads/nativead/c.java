// Stand-in for the AdMob SDK (not rebuilt): NativeAdOptions; a = Builder with g(..) = setVideoOptions, a() = build().
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.v;

public class c {
    public static class a {
        public a g(v videoOptions) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
