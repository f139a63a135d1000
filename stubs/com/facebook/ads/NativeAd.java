// Stand-in for the Audience Network SDK (not rebuilt): a native ad; the plain ad has a name and a label only.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    public NativeAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** Answers "no fill" through onError, or delivers a plain ad if AudienceNetworkAds.testFill. */
    public void loadAd(LoadConfig config) {
        boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) config.listener.onAdLoaded(this);
            else config.listener.onError(this, new AdError("No fill"));
        });
    }

    public void unregisterView() {
    }

    /**
     * Registers nothing, so no clicks or impressions reach the listener, unlike the real SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Audience Network native ad";
    }

    public String getAdBodyText() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** The load config and its builder in one. */
    public static class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
