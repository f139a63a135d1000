// Stand-in for the AdMob SDK (not rebuilt): the listener an AdLoader tells of a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
