// Stand-in for the AdMob SDK (not rebuilt): a full-screen ad's callback, under its real and obfuscated names.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Dismissed (obfuscated name). */
    public void a() {
        onAdDismissedFullScreenContent();
    }

    /** Impression (obfuscated name). */
    public void c() {
    }

    /** Shown (obfuscated name). */
    public void d() {
        onAdShowedFullScreenContent();
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
