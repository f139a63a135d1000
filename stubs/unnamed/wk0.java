// Stand-in for the AdMob SDK (not rebuilt): RewardedAd; a = load, c = show, b = set callback.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.m;

public class wk0 {
    private FullScreenContentCallback callback;

    /** Answers "no fill", or delivers a plain ad if MobileAds.testFill. */
    public static void a(Context context, String adUnitId, AdRequest request, xk0 loadCallback) {
        boolean fill = MobileAds.testFill;
        MobileAds.post(() -> {
            if (fill) loadCallback.b(new wk0());
            else loadCallback.a(new m("No fill"));
        });
    }

    /** The reward is earned when the plain ad is dismissed. */
    public void c(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.showPlain(activity, "AdMob rewarded ad", () -> callback,
                () -> rewardListener.onUserEarnedReward(new RewardItem()));
    }

    public void b(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }
}
