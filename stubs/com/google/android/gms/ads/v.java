// Stand-in for the AdMob SDK (not rebuilt): VideoOptions; a = Builder with b(..) = setStartMuted, a() = build().
package com.google.android.gms.ads;

public class v {
    public static class a {
        public a b(boolean startMuted) {
            return this;
        }

        public v a() {
            return new v();
        }
    }
}
