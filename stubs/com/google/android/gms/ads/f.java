// Stand-in for the AdMob SDK (not rebuilt): AdRequest under its obfuscated name; a = Builder, c() = build().
package com.google.android.gms.ads;

public class f extends AdRequest {
    public static class a {
        public f c() {
            return new f();
        }
    }
}
