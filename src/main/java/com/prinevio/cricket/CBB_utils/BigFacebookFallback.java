/*
 * Renders the Facebook ad that BigAdmobFallback requested after an AdMob failure. It inflates the
 * big native layout into the parent's nativeLayout, fills the text and ad-choices views, and
 * registers the title and call-to-action for clicks. It then shows nativeLayout and hides the
 * AdMob container. On error it hides both containers, so a slot where both networks failed shows
 * nothing.
 */
package com.prinevio.cricket.CBB_utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.cricket.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

class BigFacebookFallback implements NativeAdListener {
    /**
     * The parent supplies the activity and both containers; they are read through it, not copied.
     */
    final BigAdmobFallback parent;
    final NativeAd nativeAd;

    BigFacebookFallback(BigAdmobFallback parent, NativeAd nativeAd) {
        this.parent = parent;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Error path: both containers hidden, with no further retry.
        this.parent.nativeLayout.setVisibility(View.GONE);
        this.parent.admobNativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = this.nativeAd;
        // Native ad is loaded and ready to be displayed
        if (nativeAd == null || nativeAd != ad) {
            // Ignores callbacks for any ad other than the one BigAdmobFallback created.
            return;
        }
        // Drops any earlier view registration so the ad can be bound to the new view below.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this.parent.activity);

        // Inflate the Ad view.
        View adView = inflater.inflate(R.layout.native_ad_layout_big_cbb, this.parent.nativeLayout, false);
        // Added explicitly because inflate used attachToRoot false; nativeLayout only supplied the
        // layout params.
        this.parent.nativeLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad-choices control is built for this ad and placed alone at index 0 of its cleared
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(this.parent.activity, nativeAd,
                this.parent.nativeLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action become clickable; media and icon are passed
        // separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Only the Facebook container stays visible after a successful render.
        this.parent.admobNativeLayout.setVisibility(View.GONE);
        this.parent.nativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Remaining callbacks required by NativeAdListener and left empty.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
