// Stand-in for the AdMob SDK (not rebuilt): an ad request; f and unnamed.ki0 are its obfuscated names.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
