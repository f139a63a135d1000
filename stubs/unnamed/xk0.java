// Stand-in for the AdMob SDK (not rebuilt): RewardedAdLoadCallback; a = onAdFailedToLoad, b = onAdLoaded.
package unnamed;

import com.google.android.gms.ads.m;

public abstract class xk0 {
    public void a(m loadAdError) {
    }

    public void b(wk0 rewardedAd) {
    }
}
