// Stand-in for the AdMob SDK (not rebuilt): AdError under its obfuscated name.
package com.google.android.gms.ads;

public class a extends AdError {
    public a(String message) {
        super(message);
    }
}
