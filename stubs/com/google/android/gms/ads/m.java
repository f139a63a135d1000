// Stand-in for the AdMob SDK (not rebuilt): LoadAdError under its obfuscated name; c() = getMessage().
package com.google.android.gms.ads;

public class m extends LoadAdError {
    public m(String message) {
        super(message);
    }

    public String c() {
        return getMessage();
    }
}
