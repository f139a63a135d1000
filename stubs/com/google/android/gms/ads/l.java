// Stand-in for the AdMob SDK (not rebuilt): FullScreenContentCallback under its obfuscated name; b(a) = failed to show.
package com.google.android.gms.ads;

public abstract class l extends FullScreenContentCallback {
    public void b(a adError) {
        onAdFailedToShowFullScreenContent(adError);
    }
}
