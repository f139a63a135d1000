// Stand-in for the Audience Network SDK (not rebuilt): an interstitial, shown as a plain dialog.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    /**
     * The placement id is ignored here; the real SDK requests ads for it.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** Answers "no fill" through onError, or delivers a plain ad if AudienceNetworkAds.testFill. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("No fill"));
        });
    }

    public boolean show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("Audience Network interstitial ad").create();
        dialog.setOnShowListener(d -> listener.onInterstitialDisplayed(this));
        dialog.setOnDismissListener(d -> listener.onInterstitialDismissed(this));
        dialog.show();
        return true;
    }

    /** The load config and its builder in one. */
    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
