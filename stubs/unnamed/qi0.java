// Stand-in for the AdMob SDK (not rebuilt): AppOpenAd under its obfuscated names; a = load, b = set callback, c = show.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class qi0 extends AppOpenAd {
    public static void a(Context context, String adUnitId, AdRequest request, int orientation, a loadCallback) {
        load(context, adUnitId, request, orientation, loadCallback);
    }

    public void b(l fullScreenContentCallback) {
        setFullScreenContentCallback(fullScreenContentCallback);
    }

    public void c(Activity activity) {
        show(activity);
    }

    /** AppOpenAdLoadCallback; b = onAdLoaded, a = onAdFailedToLoad. */
    public abstract static class a extends AppOpenAdLoadCallback {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
            b((qi0) ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            a((m) loadAdError);
        }

        public void b(qi0 appOpenAd) {
        }

        public void a(m loadAdError) {
        }
    }
}
