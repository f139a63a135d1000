// Stand-in for the AdMob SDK (not rebuilt): InterstitialAd; e = load, d = show, b = set callback.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;

public class mi0 {
    private l callback;

    /** Answers "no fill", or delivers a plain ad if MobileAds.testFill. */
    public static void e(Context context, String adUnitId, AdRequest request, ni0 loadCallback) {
        boolean fill = MobileAds.testFill;
        MobileAds.post(() -> {
            if (fill) loadCallback.b(new mi0());
            else loadCallback.a(new m("No fill"));
        });
    }

    public void d(Activity activity) {
        MobileAds.showPlain(activity, "AdMob interstitial ad", () -> callback, null);
    }

    public void b(l fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }
}
