// Stand-in for the AdMob SDK (not rebuilt): InterstitialAdLoadCallback; a = onAdFailedToLoad, b = onAdLoaded.
package unnamed;

import com.google.android.gms.ads.m;

public abstract class ni0 {
    public void a(m loadAdError) {
    }

    public void b(mi0 interstitialAd) {
    }
}
