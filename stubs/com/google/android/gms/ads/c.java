// Stand-in for the AdMob SDK (not rebuilt): AdListener under its obfuscated name; m(m) = onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class c {
    public void m(m loadAdError) {
    }
}
