/*
 * Loads and shows the app's native, interstitial, app-open, rewarded and Unity ads, reading each
 * ad unit ID and mode switch from SharedPrefs through AdSettingKey values on every call. The
 * banner_native_ads setting decides which network a native slot tries first. When that first
 * network fails, the other one is tried, either through inline listeners or through the
 * BigAdmobFallback and ListAdmobFallback classes. Full-screen ads go through the showRotatingAd*
 * methods, which show an ad only on every Nth call and choose the network from Ads_Number. Their
 * Finish and ThenStart variants end the activity or start an Intent once the ad closes or fails.
 * Each full-screen load failure falls back to a ready Unity ad, and UnityAds.isReady() can only
 * pass after initUnityAds has initialized Unity Ads.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.cricket.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;


/**
 * Every member is static, so the helper is used without an instance. Its fields, and the
 * NetworkUtils counters it reads and writes, are shared by every caller in the process. Settings
 * are read from SharedPrefs on each call, so a changed ad unit or switch takes effect on the next
 * call with no reset here.
 */
public class AdHelper {

    /**
     * Holds the listener registered by initUnityAds. Each call to that method creates a new logger
     * and adds it with UnityAds.addListener, so calling initUnityAds twice leaves two loggers
     * registered and each Unity event is logged twice.
     */
    private static UnityAdsLogger unityListener;

    /**
     * Set by loadRewardedAd's callback to the last rewarded ad that loaded, or to null when a load
     * fails. No method in this class shows or clears it, so the code that shows it decides when to
     * load again.
     */
    public static RewardedAd rewardedAd;

    /**
     * Starts an asynchronous rewarded load with the Admob_Rewarded unit and returns at once.
     * rewardedAd only changes when the SDK calls back, so code reading the field straight after
     * this call still sees the previous ad or null.
     */
    public static void loadRewardedAd(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Rewarded),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("--VV--", loadAdError.getMessage());
                        // Dropping the old reference on failure lets callers treat null as nothing
                        // ready, rather than showing an ad from an earlier load.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd1) {
                        // The parameter is named rewardedAd1 so that this assignment writes the
                        // static field instead of being shadowed by a parameter of the same name.
                        rewardedAd = rewardedAd1;
                        Log.e("--VV--", "Ad was loaded.");
                    }
                });
    }

    /////////////--Unity Ads Start--////////////
    public static void initUnityAds(Activity context) {
        // A fresh logger replaces the reference in the static field; any earlier one stays
        // registered with UnityAds.
        unityListener = new UnityAdsLogger();
        UnityAds.addListener(unityListener);
        // The listener is added before initialize so that readiness and error events raised during
        // initialization are already logged.
        UnityAds.initialize(context, SharedPrefs.getStringSetting(AdSettingKey.Unity_ID));
        Log.e("--VV--", "Unity ID : " + SharedPrefs.getStringSetting(AdSettingKey.Unity_ID));
    }
    /////////////--Unity Ads End--////////////

    /////////////--Native Ads Start--////////////
    public static void showNativeAd(Activity activity, NativeAdLayout nativeLayout,
                                    FrameLayout admobNativeLayout) {
        // The try block only covers building and starting the loads. The listeners run later in
        // SDK callbacks, outside it, so an exception while rendering a loaded ad is not caught
        // here.
        try {
            Log.e("--VV--", "banner_native_ads: " + SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads));

            // banner_native_ads chooses the order. "0" tries AdMob first with Facebook as
            // fallback, "1" tries Facebook first with AdMob as fallback, and any other value
            // alternates per call. A null setting throws NullPointerException on equals, which the
            // catch below swallows, so no ad is requested.
            if (SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads).equals("0")) {
                AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting(AdSettingKey
                        .Admob_Native));
                // A new listener object is made for each call of this method. currentNativeAd
                // therefore only remembers ads delivered to this one loader, and an ad shown by an
                // earlier call is not destroyed here.
                shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    private NativeAd currentNativeAd;

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Destroy the previously shown ad before showing the new one
                        NativeAd nativeAd1 = currentNativeAd;
                        if (nativeAd1 != null) {
                            nativeAd1.destroy();
                        }
                        nativeAd1 = nativeAd;
                        // Keeping the delivered ad lets a later delivery to this same listener
                        // destroy it before taking its place.
                        currentNativeAd = nativeAd1;
                        LayoutInflater inflater = activity.getLayoutInflater();
                        // Inflating with a null parent means the root's layout params from the XML
                        // are not applied; the root is later added to admobNativeLayout, which
                        // gives it that container's default params.
                        View adView = inflater.inflate(R.layout.ad_unified_cbb, null);
                        // The NativeAdView is the uadview child inside the inflated tree, while
                        // the root adView is what goes into the container. The casts assume the
                        // layout declares these view types.
                        NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                        // Each asset view is registered on the NativeAdView so the SDK can track
                        // clicks and impressions on it. getMediaView on the next line relies on
                        // this setter having run first.
                        adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById
                                (R.id.ad_media));
                        // FIT_XY stretches image assets to the media view's exact bounds, so the
                        // image's aspect ratio is not kept.
                        adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                        adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                        adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                        adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                        adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                        ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                        // A missing body hides its view with INVISIBLE, which keeps its space so
                        // the layout does not shift. A missing icon below uses GONE and gives its
                        // space back.
                        if (nativeAd1.getBody() == null) {
                            adView1.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                        }
                        // The same INVISIBLE rule applies to the call-to-action button when the ad
                        // has no call-to-action text.
                        if (nativeAd1.getCallToAction() == null) {
                            adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getCallToActionView().setVisibility(View.VISIBLE);
                            ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                        }
                        // When an icon is present its drawable is copied into the icon view and
                        // the view is shown; otherwise the view is removed from the layout with
                        // GONE.
                        if (nativeAd1.getIcon() == null) {
                            adView1.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView1.getIconView())
                                    .setImageDrawable(nativeAd1.getIcon().getDrawable());
                            adView1.getIconView().setVisibility(View.VISIBLE);
                        }
                        // setNativeAd runs only after every asset view is filled and registered,
                        // binding this ad to the view for the SDK's tracking.
                        adView1.setNativeAd(nativeAd1);
                        // Removing existing children first means a new ad replaces the old one in
                        // this container instead of stacking under it.
                        admobNativeLayout.removeAllViews();
                        admobNativeLayout.addView(adView);
                        // Only one container stays visible: this AdMob one here, or nativeLayout
                        // when a Facebook ad renders instead.
                        nativeLayout.setVisibility(View.GONE);
                        admobNativeLayout.setVisibility(View.VISIBLE);
                    }
                });
                // Video assets in the native ad start muted.
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();

                NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                // Options and the listener are set before build() below, since the loader is
                // created from the builder's state at that point.
                shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                // If this AdMob load fails, BigAdmobFallback requests a Facebook native ad and
                // renders it into nativeLayout.
                shownativebuilder.withAdListener(new BigAdmobFallback(activity, nativeLayout, admobNativeLayout));

                AdRequest adRequest = new AdRequest.Builder().build();
                // A plain AdRequest with no extras. loadAd returns at once and the result arrives
                // on the listeners above.
                shownativebuilder.build().loadAd(adRequest);

            } else if (SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads).equals("1")) {
                // Facebook-first path. The ad object is final so the anonymous listener can
                // compare it with the Ad handed to onAdLoaded and render from it.
                final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity,
                        SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    // On a Facebook failure both containers are hidden first, then an AdMob native
                    // ad is requested into admobNativeLayout as the fallback.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        // Ad error callback
                        nativeLayout.setVisibility(View.GONE);
                        admobNativeLayout.setVisibility(View.GONE);
                        //Load admob native here as fallback

                        AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                                (AdSettingKey.Admob_Native));
                        // Renders the AdMob fallback exactly as the AdMob-first branch does, with
                        // the big ad_unified_cbb layout.
                        shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            private NativeAd currentNativeAd;

                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Destroy the previously shown ad before showing the new one
                                NativeAd nativeAd1 = currentNativeAd;
                                if (nativeAd1 != null) {
                                    nativeAd1.destroy();
                                }
                                nativeAd1 = nativeAd;
                                currentNativeAd = nativeAd1;
                                LayoutInflater inflater = activity.getLayoutInflater();
                                View adView = inflater.inflate(R.layout.ad_unified_cbb, null);
                                NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                                adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView)
                                        adView1.findViewById(R.id.ad_media));
                                adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                                adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                                adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                                adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                                adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                                ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                                if (nativeAd1.getBody() == null) {
                                    adView1.getBodyView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView1.getBodyView().setVisibility(View.VISIBLE);
                                    ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                                }
                                if (nativeAd1.getCallToAction() == null) {
                                    adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                    ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                                }
                                if (nativeAd1.getIcon() == null) {
                                    adView1.getIconView().setVisibility(View.GONE);
                                } else {
                                    ((ImageView) adView1.getIconView())
                                            .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                    adView1.getIconView().setVisibility(View.VISIBLE);
                                }
                                adView1.setNativeAd(nativeAd1);
                                admobNativeLayout.removeAllViews();
                                admobNativeLayout.addView(adView);
                                nativeLayout.setVisibility(View.GONE);
                                admobNativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.setStartMuted(true);
                        VideoOptions videoOptions = videoOptionsBuilder.build();

                        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                        nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                        shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                        // If the AdMob fallback also fails, only a log line is written. Both
                        // containers were already hidden, so the slot stays empty and no further
                        // network is tried.
                        shownativebuilder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                Log.e("--VV--", "Admob Native : " + adError);
                            }
                        });

                        AdRequest adRequest = new AdRequest.Builder().build();
                        shownativebuilder.build().loadAd(adRequest);
                    }

                    // Renders the Facebook ad into nativeLayout with the big layout once it has
                    // loaded.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeAd == null || nativeAd != ad) {
                            // Returns without rendering when the callback is for an ad other than
                            // the one created above.
                            return;
                        }
                        // Detaches views from any earlier registration so that
                        // registerViewForInteraction below can bind the new view.
                        nativeAd.unregisterView();
                        // Add the Ad view into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(activity);

                        // Inflate the Ad view.
                        View adView = inflater.inflate(R.layout.native_ad_layout_big_cbb, nativeLayout, false);
                        // inflate was given nativeLayout only for its layout params (attachToRoot
                        // false), so the view is added here explicitly.
                        nativeLayout.addView(adView);

                        // Add the AdOptionsView
                        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // The AdOptionsView is built for this ad and this NativeAdLayout. Its
                        // container is cleared and the view placed at index 0, so only one such
                        // control is shown.
                        AdOptionsView adOptionsView =
                                new AdOptionsView(activity, nativeAd, nativeLayout);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Create native UI using the ad metadata.
                        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                        // These lookups assume native_ad_layout_big_cbb defines each id with the
                        // matching view type. A missing id gives null, and the setText calls below
                        // would then throw inside the SDK callback.
                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        // The call-to-action button keeps its space but is INVISIBLE when the ad
                        // has none; its text is still set from getAdCallToAction.
                        nativeAdCallToAction.setVisibility(
                                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and the call-to-action go in the clickable list; the
                        // media and icon views are passed separately to
                        // registerViewForInteraction.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        nativeAd.registerViewForInteraction(
                                adView, nativeAdMedia, nativeAdIcon, clickableViews);
                        // Hides the AdMob container so only the Facebook ad is visible in this
                        // slot.
                        admobNativeLayout.setVisibility(View.GONE);
                        nativeLayout.setVisibility(View.VISIBLE);
                    }

                    // The click, impression and media-download callbacks are required by
                    // NativeAdListener and are left empty.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }
                };

                // Request an ad
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            } else {
                // Alternating mode increments the shared NetworkUtils.initialValue before the
                // parity test, so successive calls switch networks. For example, 5 becomes 6,
                // which is even, so AdMob goes first; the next call makes it 7 and Facebook goes
                // first. showNativeListAd increments the same counter, so calls to either method
                // move it.
                if (((NetworkUtils.initialValue) += 1) % 2 == 0) {
                    AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                            (AdSettingKey.Admob_Native));
                    // Same rendering into admobNativeLayout as the "0" branch.
                    shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        private NativeAd currentNativeAd;

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Destroy the previously shown ad before showing the new one
                            NativeAd nativeAd1 = currentNativeAd;
                            if (nativeAd1 != null) {
                                nativeAd1.destroy();
                            }
                            nativeAd1 = nativeAd;
                            currentNativeAd = nativeAd1;
                            LayoutInflater inflater = activity.getLayoutInflater();
                            View adView = inflater.inflate(R.layout.ad_unified_cbb, null);
                            NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                            adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById
                                    (R.id.ad_media));
                            adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                            adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                            adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                            adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                            adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                            ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                            if (nativeAd1.getBody() == null) {
                                adView1.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                adView1.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                            }
                            if (nativeAd1.getCallToAction() == null) {
                                adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                            }
                            if (nativeAd1.getIcon() == null) {
                                adView1.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView1.getIconView())
                                        .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                adView1.getIconView().setVisibility(View.VISIBLE);
                            }
                            adView1.setNativeAd(nativeAd1);
                            admobNativeLayout.removeAllViews();
                            admobNativeLayout.addView(adView);
                            nativeLayout.setVisibility(View.GONE);
                            admobNativeLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                    videoOptionsBuilder.setStartMuted(true);
                    VideoOptions videoOptions = videoOptionsBuilder.build();

                    NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                    nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                    shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                    // The AdMob failure is handed to BigAdmobFallbackAlt, which loads a Facebook
                    // native ad into nativeLayout through BigFacebookFallbackAlt.
                    shownativebuilder.withAdListener(new BigAdmobFallbackAlt(activity, nativeLayout, admobNativeLayout));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    shownativebuilder.build().loadAd(adRequest);

                } else {
                    // Odd counter: Facebook goes first, built exactly as in the "1" branch,
                    // including the AdMob fallback on error.
                    final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity,
                            SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        // A Facebook failure in alternating mode hides both containers, then
                        // requests AdMob.
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            // Ad error callback
                            nativeLayout.setVisibility(View.GONE);
                            admobNativeLayout.setVisibility(View.GONE);
                            //Load admob native here as fallback

                            AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                                    (AdSettingKey.Admob_Native));
                            // Fallback rendering into admobNativeLayout, the same as the other
                            // AdMob listeners in this method.
                            shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                private NativeAd currentNativeAd;

                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Destroy the previously shown ad before showing the new one
                                    NativeAd nativeAd1 = currentNativeAd;
                                    if (nativeAd1 != null) {
                                        nativeAd1.destroy();
                                    }
                                    nativeAd1 = nativeAd;
                                    currentNativeAd = nativeAd1;
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    View adView = inflater.inflate(R.layout.ad_unified_cbb, null);
                                    NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                                    adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView)
                                            adView1.findViewById(R.id.ad_media));
                                    adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                                    adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                                    adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                                    adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                                    adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                                    ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                                    if (nativeAd1.getBody() == null) {
                                        adView1.getBodyView().setVisibility(View.INVISIBLE);
                                    } else {
                                        adView1.getBodyView().setVisibility(View.VISIBLE);
                                        ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                                    }
                                    if (nativeAd1.getCallToAction() == null) {
                                        adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                                    } else {
                                        adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                        ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                                    }
                                    if (nativeAd1.getIcon() == null) {
                                        adView1.getIconView().setVisibility(View.GONE);
                                    } else {
                                        ((ImageView) adView1.getIconView())
                                                .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                        adView1.getIconView().setVisibility(View.VISIBLE);
                                    }
                                    adView1.setNativeAd(nativeAd1);
                                    admobNativeLayout.removeAllViews();
                                    admobNativeLayout.addView(adView);
                                    nativeLayout.setVisibility(View.GONE);
                                    admobNativeLayout.setVisibility(View.VISIBLE);
                                }
                            });
                            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                            videoOptionsBuilder.setStartMuted(true);
                            VideoOptions videoOptions = videoOptionsBuilder.build();

                            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                            nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                            shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                            // A second failure only logs, so both containers stay hidden.
                            shownativebuilder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.e("--VV--", "Admob Native : " + adError);
                                }
                            });

                            AdRequest adRequest = new AdRequest.Builder().build();
                            shownativebuilder.build().loadAd(adRequest);
                        }

                        // Facebook success in alternating mode uses the same rendering as the "1"
                        // branch.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            // Releases any earlier registration of this ad before it is bound to
                            // the new view.
                            nativeAd.unregisterView();
                            // Add the Ad view into the ad container.
                            LayoutInflater inflater = LayoutInflater.from(activity);

                            // Inflate the Ad view.
                            View adView = inflater.inflate(R.layout.native_ad_layout_big_cbb, nativeLayout, false);
                            // The view is added here because inflate was called with attachToRoot
                            // false.
                            nativeLayout.addView(adView);

                            // Add the AdOptionsView
                            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                            // Ad-choices view for this ad, placed alone at the front of its
                            // cleared container.
                            AdOptionsView adOptionsView =
                                    new AdOptionsView(activity, nativeAd, nativeLayout);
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
                            // Only the title and the call-to-action respond to clicks.
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);

                            // Register the Title and CTA button to listen for clicks.
                            nativeAd.registerViewForInteraction(
                                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
                            // Leaves only nativeLayout visible.
                            admobNativeLayout.setVisibility(View.GONE);
                            nativeLayout.setVisibility(View.VISIBLE);
                        }

                        // Empty callbacks required by the listener interface.
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                        }
                    };

                    // Request an ad
                    nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }
            }

        } catch (Exception ex) {
            // An exception while preparing a request is printed and dropped, and the containers
            // keep whatever visibility they had.
            ex.printStackTrace();
        }

    }

    /**
     * Chooses networks the same way as showNativeAd, from banner_native_ads and the shared
     * alternation counter. Rendering uses the list layouts (admob_native_list_cbb and
     * facebook_native_list_cbb) and the List fallback classes. Unlike the big path, each failure
     * that ends the chain here hides both containers.
     */
    public static void showNativeListAd(Activity activity, NativeAdLayout nativeLayout,
                                        FrameLayout admobNativeLayout) {
        try {
            // "0": AdMob first, with ListAdmobFallbackAlt handling the Facebook fallback.
            if (SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads).equals("0")) {
                AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                        (AdSettingKey.Admob_Native));
                // A per-call listener, so currentNativeAd only sees ads from this loader.
                shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    private NativeAd currentNativeAd;

                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Destroy the previously shown ad before showing the new one
                        NativeAd nativeAd1 = currentNativeAd;
                        if (nativeAd1 != null) {
                            nativeAd1.destroy();
                        }
                        nativeAd1 = nativeAd;
                        currentNativeAd = nativeAd1;
                        LayoutInflater inflater = activity.getLayoutInflater();
                        // The list layout for AdMob must provide uadview and the same asset ids as
                        // the big layout, because the binding code that follows is the same.
                        View adView = inflater.inflate(R.layout.admob_native_list_cbb, null);
                        NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                        adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById
                                (R.id.ad_media));
                        adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                        adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                        adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                        adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                        adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                        ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                        if (nativeAd1.getBody() == null) {
                            adView1.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                        }
                        if (nativeAd1.getCallToAction() == null) {
                            adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView1.getCallToActionView().setVisibility(View.VISIBLE);
                            ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                        }
                        if (nativeAd1.getIcon() == null) {
                            adView1.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView1.getIconView())
                                    .setImageDrawable(nativeAd1.getIcon().getDrawable());
                            adView1.getIconView().setVisibility(View.VISIBLE);
                        }
                        adView1.setNativeAd(nativeAd1);
                        admobNativeLayout.removeAllViews();
                        admobNativeLayout.addView(adView);
                        // Hides the Facebook container so only the AdMob list ad shows.
                        nativeLayout.setVisibility(View.GONE);
                        admobNativeLayout.setVisibility(View.VISIBLE);
                    }
                });
                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                videoOptionsBuilder.setStartMuted(true);
                VideoOptions videoOptions = videoOptionsBuilder.build();

                NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                // The list fallback takes its arguments in the order nativeLayout,
                // admobNativeLayout, activity, while the big fallbacks take the activity first.
                shownativebuilder.withAdListener(new ListAdmobFallbackAlt(nativeLayout, admobNativeLayout,
                        activity));

                AdRequest adRequest = new AdRequest.Builder().build();
                // The load starts now, and its results arrive on the listener and fallback set
                // above.
                shownativebuilder.build().loadAd(adRequest);

            } else if (SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads).equals("1")) {
                // "1": Facebook first, with an AdMob list ad as the fallback.
                final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity,
                        SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    // A Facebook failure hides both containers before the AdMob fallback request.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        // Ad error callback
                        nativeLayout.setVisibility(View.GONE);
                        admobNativeLayout.setVisibility(View.GONE);
                        //Load admob native here as fallback

                        AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                                (AdSettingKey.Admob_Native));
                        shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            private NativeAd currentNativeAd;

                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {
                                // Destroy the previously shown ad before showing the new one
                                NativeAd nativeAd1 = currentNativeAd;
                                if (nativeAd1 != null) {
                                    nativeAd1.destroy();
                                }
                                nativeAd1 = nativeAd;
                                currentNativeAd = nativeAd1;
                                LayoutInflater inflater = activity.getLayoutInflater();
                                // The AdMob fallback is rendered with the list layout.
                                View adView = inflater.inflate(R.layout.admob_native_list_cbb, null);
                                NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                                adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView)
                                        adView1.findViewById(R.id.ad_media));
                                adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                                adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                                adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                                adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                                adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                                ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                                if (nativeAd1.getBody() == null) {
                                    adView1.getBodyView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView1.getBodyView().setVisibility(View.VISIBLE);
                                    ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                                }
                                if (nativeAd1.getCallToAction() == null) {
                                    adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                    ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                                }
                                if (nativeAd1.getIcon() == null) {
                                    adView1.getIconView().setVisibility(View.GONE);
                                } else {
                                    ((ImageView) adView1.getIconView())
                                            .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                    adView1.getIconView().setVisibility(View.VISIBLE);
                                }
                                adView1.setNativeAd(nativeAd1);
                                admobNativeLayout.removeAllViews();
                                admobNativeLayout.addView(adView);
                                nativeLayout.setVisibility(View.GONE);
                                admobNativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.setStartMuted(true);
                        VideoOptions videoOptions = videoOptionsBuilder.build();

                        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                        nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                        shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                        // A second-level failure logs and also hides both containers again, so the
                        // slot ends empty.
                        shownativebuilder.withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                Log.e("--VV--", "Admob Native : " + adError);
                                nativeLayout.setVisibility(View.GONE);
                                admobNativeLayout.setVisibility(View.GONE);
                            }
                        });

                        AdRequest adRequest = new AdRequest.Builder().build();
                        shownativebuilder.build().loadAd(adRequest);
                    }

                    // Renders the Facebook list ad into nativeLayout.
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (nativeAd == null || nativeAd != ad) {
                            // Skips callbacks for ads other than the one created in this branch.
                            return;
                        }
                        nativeAd.unregisterView();
                        // Add the Ad view into the ad container.
                        LayoutInflater inflater = LayoutInflater.from(activity);

                        // Inflate the Ad view.
                        View adView = inflater.inflate(R.layout.facebook_native_list_cbb, nativeLayout, false);
                        // Added here explicitly because inflate was called with attachToRoot
                        // false.
                        nativeLayout.addView(adView);

                        // Add the AdOptionsView
                        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // Ad-choices control for this ad, set alone at index 0 of its cleared
                        // container.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeLayout);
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
                        // The title and the call-to-action are the only views registered as
                        // clickable.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        nativeAd.registerViewForInteraction(
                                adView, nativeAdMedia, nativeAdIcon, clickableViews);

                        // Shows the Facebook container and hides the AdMob one.
                        admobNativeLayout.setVisibility(View.GONE);
                        nativeLayout.setVisibility(View.VISIBLE);
                    }

                    // Listener callbacks with no work to do.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }
                };

                // Request an ad
                nativeAd.loadAd(
                        nativeAd.buildLoadAdConfig()
                                .withAdListener(nativeAdListener)
                                .build());
            } else {
                // Alternating mode on the same shared counter as showNativeAd. An even value after
                // the increment tries AdMob first, and an odd value tries Facebook first.
                if (((NetworkUtils.initialValue) += 1) % 2 == 0) {
                    AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                            (AdSettingKey.Admob_Native));
                    shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        private NativeAd currentNativeAd;

                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Destroy the previously shown ad before showing the new one
                            NativeAd nativeAd1 = currentNativeAd;
                            if (nativeAd1 != null) {
                                nativeAd1.destroy();
                            }
                            nativeAd1 = nativeAd;
                            currentNativeAd = nativeAd1;
                            LayoutInflater inflater = activity.getLayoutInflater();
                            // List layout for the alternating AdMob-first path.
                            View adView = inflater.inflate(R.layout.admob_native_list_cbb, null);
                            NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                            adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById
                                    (R.id.ad_media));
                            adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                            adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                            adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                            adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                            adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                            ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                            if (nativeAd1.getBody() == null) {
                                adView1.getBodyView().setVisibility(View.INVISIBLE);
                            } else {
                                adView1.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                            }
                            if (nativeAd1.getCallToAction() == null) {
                                adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                            }
                            if (nativeAd1.getIcon() == null) {
                                adView1.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView1.getIconView())
                                        .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                adView1.getIconView().setVisibility(View.VISIBLE);
                            }
                            adView1.setNativeAd(nativeAd1);
                            admobNativeLayout.removeAllViews();
                            admobNativeLayout.addView(adView);
                            nativeLayout.setVisibility(View.GONE);
                            admobNativeLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                    videoOptionsBuilder.setStartMuted(true);
                    VideoOptions videoOptions = videoOptionsBuilder.build();

                    NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                    nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                    shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                    // In this alternating AdMob-first path the failure goes to ListAdmobFallback.
                    // It hides both containers and loads the Facebook list ad through
                    // ListFacebookFallback.
                    shownativebuilder.withAdListener(new ListAdmobFallback(nativeLayout, admobNativeLayout,
                            activity));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    shownativebuilder.build().loadAd(adRequest);

                } else {
                    // Odd counter: the Facebook list ad goes first, with AdMob as the fallback.
                    final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity,
                            SharedPrefs.getStringSetting(AdSettingKey.Facebook_Native));
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        // Hides both containers, then tries AdMob.
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            // Ad error callback
                            nativeLayout.setVisibility(View.GONE);
                            admobNativeLayout.setVisibility(View.GONE);
                            //Load admob native here as fallback

                            AdLoader.Builder shownativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting
                                    (AdSettingKey.Admob_Native));
                            shownativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                                private NativeAd currentNativeAd;

                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Destroy the previously shown ad before showing the new one
                                    NativeAd nativeAd1 = currentNativeAd;
                                    if (nativeAd1 != null) {
                                        nativeAd1.destroy();
                                    }
                                    nativeAd1 = nativeAd;
                                    currentNativeAd = nativeAd1;
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    // The AdMob fallback uses the list layout.
                                    View adView = inflater.inflate(R.layout.admob_native_list_cbb, null);
                                    NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                                    adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView)
                                            adView1.findViewById(R.id.ad_media));
                                    adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                                    adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                                    adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                                    adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                                    adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                                    ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                                    if (nativeAd1.getBody() == null) {
                                        adView1.getBodyView().setVisibility(View.INVISIBLE);
                                    } else {
                                        adView1.getBodyView().setVisibility(View.VISIBLE);
                                        ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                                    }
                                    if (nativeAd1.getCallToAction() == null) {
                                        adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                                    } else {
                                        adView1.getCallToActionView().setVisibility(View.VISIBLE);
                                        ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                                    }
                                    if (nativeAd1.getIcon() == null) {
                                        adView1.getIconView().setVisibility(View.GONE);
                                    } else {
                                        ((ImageView) adView1.getIconView())
                                                .setImageDrawable(nativeAd1.getIcon().getDrawable());
                                        adView1.getIconView().setVisibility(View.VISIBLE);
                                    }
                                    adView1.setNativeAd(nativeAd1);
                                    admobNativeLayout.removeAllViews();
                                    admobNativeLayout.addView(adView);
                                    nativeLayout.setVisibility(View.GONE);
                                    admobNativeLayout.setVisibility(View.VISIBLE);
                                }
                            });
                            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                            videoOptionsBuilder.setStartMuted(true);
                            VideoOptions videoOptions = videoOptionsBuilder.build();

                            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                            nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                            shownativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

                            shownativebuilder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // If the fallback fails, it logs and hides both containers.
                                    Log.e("--VV--", "Admob Native : " + adError);
                                    nativeLayout.setVisibility(View.GONE);
                                    admobNativeLayout.setVisibility(View.GONE);
                                }
                            });

                            AdRequest adRequest = new AdRequest.Builder().build();
                            shownativebuilder.build().loadAd(adRequest);
                        }

                        // Renders the Facebook list ad once it has loaded.
                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            nativeAd.unregisterView();
                            // Add the Ad view into the ad container.
                            LayoutInflater inflater = LayoutInflater.from(activity);

                            // Inflate the Ad view.
                            View adView = inflater.inflate(R.layout.facebook_native_list_cbb, nativeLayout, false);
                            // Added explicitly after inflating with attachToRoot false.
                            nativeLayout.addView(adView);

                            // Add the AdOptionsView
                            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                            // Ad-choices control bound to this Facebook ad.
                            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeLayout);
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
                            clickableViews.add(nativeAdTitle);
                            clickableViews.add(nativeAdCallToAction);

                            // Register the Title and CTA button to listen for clicks.
                            nativeAd.registerViewForInteraction(
                                    adView, nativeAdMedia, nativeAdIcon, clickableViews);

                            // After success only nativeLayout is visible.
                            admobNativeLayout.setVisibility(View.GONE);
                            nativeLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                        }

                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                        }
                    };

                    // Request an ad
                    nativeAd.loadAd(
                            nativeAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }
            }

        } catch (Exception ex) {
            // Exceptions while preparing the request are printed and swallowed.
            ex.printStackTrace();
        }

    }

    /**
     * Loads one AdMob native ad with the banner layout into admobLayout. There is no Facebook
     * fallback and no visibility change, so on failure admobLayout keeps whatever it showed
     * before. The banner_native_ads value is only logged.
     */
    public static void showNativeBannerAd(Activity activity, LinearLayout admobLayout) {
        try {

            Log.e("--VV--", "banner_native_ads: " + SharedPrefs.getStringSetting(AdSettingKey.banner_native_ads));
            AdLoader.Builder nativebuilder = new AdLoader.Builder(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Native));
            // As in the other methods, currentNativeAd belongs to this call's listener and only
            // covers ads delivered to this loader.
            nativebuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                private NativeAd currentNativeAd;

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Destroy the previously shown ad before showing the new one
                    NativeAd nativeAd1 = currentNativeAd;
                    if (nativeAd1 != null) {
                        nativeAd1.destroy();
                    }
                    nativeAd1 = nativeAd;
                    currentNativeAd = nativeAd1;
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // The banner layout must provide uadview and the same asset ids as the other
                    // AdMob layouts.
                    View adView = inflater.inflate(R.layout.admob_native_banner_cbb, null);
                    NativeAdView adView1 = (NativeAdView) adView.findViewById(R.id.uadview);
                    adView1.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView1.findViewById
                            (R.id.ad_media));
                    // Image assets are stretched to fill the media view.
                    adView1.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
                    adView1.setHeadlineView(adView1.findViewById(R.id.ad_headline));
                    adView1.setBodyView(adView1.findViewById(R.id.ad_body));
                    adView1.setCallToActionView(adView1.findViewById(R.id.ad_call_to_action));
                    adView1.setIconView(adView1.findViewById(R.id.ad_app_icon));
                    ((TextView) adView1.getHeadlineView()).setText(nativeAd1.getHeadline());
                    // A missing body or call-to-action makes its view INVISIBLE, keeping its
                    // space.
                    if (nativeAd1.getBody() == null) {
                        adView1.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView1.getBodyView()).setText(nativeAd1.getBody());
                    }
                    if (nativeAd1.getCallToAction() == null) {
                        adView1.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView1.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView1.getCallToActionView()).setText(nativeAd1.getCallToAction());
                    }
                    // A missing icon sets its view GONE.
                    if (nativeAd1.getIcon() == null) {
                        adView1.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView1.getIconView()).setImageDrawable(nativeAd1.getIcon().getDrawable());
                        adView1.getIconView().setVisibility(View.VISIBLE);
                    }
                    adView1.setNativeAd(nativeAd1);
                    // Replaces any earlier children of admobLayout with the new ad view.
                    admobLayout.removeAllViews();
                    admobLayout.addView(adView);
                }

            });
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();

            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.setVideoOptions(videoOptions);

            nativebuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());

            // A load failure only logs.
            nativebuilder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("--VV--", "Admob Native : " + adError);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            nativebuilder.build().loadAd(adRequest);

        } catch (Exception ex) {
            // Setup exceptions are printed and ignored.
            ex.printStackTrace();
        }

    }

    /////////////--Native Ads End--////////////

    /////////////--Admob Start--////////////
    public static void showAdmobInterstitial(Activity activity) {
        // A non-cancelable dialog makes the user wait for the load, and each load callback below
        // dismisses it.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested now and shown as soon as it loads. Nothing is preloaded,
        // so each call waits on the network.
        InterstitialAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.e("--VV--", "Admob Error" + loadAdError.getMessage());

                // On an AdMob failure a ready Unity ad is shown. In both cases the activity is
                // finished straight after, without waiting for the Unity ad to close.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                    activity.finish();
                } else {
                    progressDialog.dismiss();
                    activity.finish();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // If this callback occurs the ad is loaded and ready to be shown.
                Log.e("--VV--", "Admob onAdLoaded");
                // Any exception from dismiss is printed and ignored, so the loaded ad is still
                // shown.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // show starts the full-screen ad, and the callback set next finishes the activity
                // when the user dismisses it.
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("--VV--", "Admob The ad was dismissed.");

                        // The activity only closes after dismissal.
                        // onAdFailedToShowFullScreenContent is not overridden here, so a failed
                        // show leaves the activity open.
                        activity.finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                });
            }

        });
    }

    /**
     * Same as showAdmobInterstitial but never finishes the activity. showRotatingAd uses it so the
     * current screen stays open.
     */
    public static void showAdmobInterstitialNoExit(Activity activity) {
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.e("--VV--", "Admob Error" + loadAdError.getMessage());
                // On failure a ready Unity ad is shown; otherwise only the dialog is dismissed.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // If this callback occurs the ad is loaded and ready to be shown.
                Log.e("--VV--", "Admob onAdLoaded");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissal here only logs, and the activity keeps running.
                interstitialAd.show(activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("--VV--", "Admob The ad was dismissed.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                });
            }

        });
    }

    //Interstitial with Intent
    public static void showAdmobInterstitialThenStart(Activity activity, Intent i) {
        // The load callbacks live in InterstitialStartListener, which starts Intent i after the ad
        // is dismissed or as soon as loading fails. The current activity is left running.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Interstitial), adRequest,
                new InterstitialStartListener(progressDialog, activity, i));
    }

    //App Open Exit type and no intent ad
    public static void showAdmobAppOpenFinish(Activity activity) {
        // App-open ad that ends the activity. finish runs after dismissal, after a failed show,
        // and after a failed load.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The full-screen callback is built first so the load callback can attach it before
        // calling show.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.finish();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                activity.finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                Log.e("--VV--", "appOpen onAdLoaded: ");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The callback is attached before show, so both dismissal and a failed show reach
                // it.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("--VV--", "appOpen onAdFailedToLoad: ");
                // On a load failure a ready Unity ad is shown, and finish is called without
                // waiting for it.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                    activity.finish();
                } else {
                    progressDialog.dismiss();
                    activity.finish();
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // Requests a portrait app-open ad from the Admob_Appopen unit, with the result delivered
        // to loadCallback.
        AppOpenAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Appopen), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    //App Open ad with no exit and no intent
    public static void showAdmobAppOpen(Activity activity) {
        // App-open ad that leaves the activity running on every path.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // All the full-screen callbacks here are empty, so neither dismissal nor a failed show
        // changes anything.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                Log.e("--VV--", "appOpen onAdLoaded: ");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("--VV--", "appOpen onAdFailedToLoad: ");
                // A load failure falls back to a ready Unity ad.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                } else {
                    progressDialog.dismiss();
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Appopen), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    //App Open ad with Intent
    public static void showAdmobAppOpenThenStart(Activity activity, Intent i) {
        // App-open ad followed by starting Intent i; the current activity is not finished.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Dismissal and a failed show both start the Intent, so it starts once the ad stops,
        // however it stops.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.startActivity(i);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                activity.startActivity(i);
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                Log.e("--VV--", "appOpen onAdLoaded: ");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("--VV--", "appOpen onAdFailedToLoad: ");
                // On a load failure with a Unity ad ready, the Intent is started before
                // UnityAds.show is called. Without a ready Unity ad, only the Intent starts.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    activity.startActivity(i);
                    UnityAds.show(activity);
                } else {
                    progressDialog.dismiss();
                    activity.startActivity(i);
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, SharedPrefs.getStringSetting(AdSettingKey.Admob_Appopen), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /////////////--Admob End--////////////

    /////////////--Facebook Ads Start--////////////
    public static void showFacebookInterstitialFinish(Activity activity) {
        // Facebook interstitial that finishes the activity after dismissal or when loading fails.
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new interstitial is built on each call, and it is final so the listener can show it
        // once it has loaded.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Interstitial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // finish only runs after the user closes the interstitial.
                activity.finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("--VV--", "FB onError: " + adError.getErrorMessage());
                // On a load error a ready Unity ad is shown, then the activity finishes without
                // waiting for it.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                    activity.finish();
                } else {
                    progressDialog.dismiss();
                    activity.finish();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("--VV--", "FB Loaded:");
                // A dismiss failure is printed so that show() below still runs.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The interstitial is shown as soon as it loads, after the dialog is gone.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Facebook interstitial that leaves the activity running; dismissal does nothing.
     */
    public static void showFacebookInterstitial(Activity activity) {
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Interstitial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("--VV--", "FB onError: " + adError.getErrorMessage());
                // On error, a ready Unity ad is the only fallback.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    UnityAds.show(activity);
                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("--VV--", "FB Loaded:");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Facebook interstitial that starts Intent i after dismissal or on a load error, leaving the
     * current activity open.
     */
    public static void showFacebookInterstitialThenStart(Activity activity, Intent i) {
        final AdsProgressDialog progressDialog = new AdsProgressDialog(activity, "Display Ad...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity,
                SharedPrefs.getStringSetting(AdSettingKey.Facebook_Interstitial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // The Intent starts when the user closes the interstitial.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                activity.startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("--VV--", "FB onError: " + adError.getErrorMessage());
                // On error the Intent is started first, and a ready Unity ad is shown after that
                // call.
                if (UnityAds.isReady()) {
                    progressDialog.dismiss();
                    activity.startActivity(i);
                    UnityAds.show(activity);
                } else {
                    progressDialog.dismiss();
                    activity.startActivity(i);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("--VV--", "FB Loaded:");
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /////////////--Facebook Ads End--////////////

    /////////////--Unity Ads Start--////////////
    public static void showUnityAdsFinish(Activity activity) {
        // Shows a ready Unity ad and finishes right away; with none ready it only finishes.
        if (UnityAds.isReady()) {
            UnityAds.show(activity);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * Shows a Unity ad only when one is ready; otherwise nothing happens.
     */
    public static void showUnityAds(Activity activity) {
        if (UnityAds.isReady()) {
            UnityAds.show(activity);
        }
    }

    /**
     * Starts Intent i in every case, and calls UnityAds.show after the start when an ad is ready.
     */
    public static void showUnityAdsThenStart(Activity activity, Intent i) {
        if (UnityAds.isReady()) {
            activity.startActivity(i);
            UnityAds.show(activity);
        } else {
            activity.startActivity(i);
        }
    }

    /**
     * Gates ads by frequency. NetworkUtils.tempValue is incremented on each call, and an ad shows
     * only when the new value is a multiple of the ADS setting. For example, with ADS = 3 and
     * tempValue starting at 0, calls 3, 6 and 9 show ads. The current activity is never finished
     * here.
     */
    public static void showRotatingAd(Activity activity) {
        Log.e("--VV--", "ShowAds: Intent Firebase " + SharedPrefs.getIntSetting(AdType.ADS));
        Log.e("--VV--", "ShowAds Intent : " + SharedPrefs.getStringSetting(AdSettingKey.Ads_Number));
        // With ADS = 1 every call passes. The setting must not be 0, since it is the divisor.
        // tempValue is shared with showRotatingAdThenStart and showRotatingAdThenFinish.
        if ((NetworkUtils.tempValue += 1) %
                SharedPrefs.getIntSetting(AdType.ADS) == 0) {
            // Ads_Number picks the network: "0" AdMob interstitial, "1" Facebook interstitial, "2"
            // AdMob app-open, "3" Unity, "4" a cycle through all four. Any other value shows
            // nothing.
            if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("0")) {
                showAdmobInterstitialNoExit(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("1")) {
                showFacebookInterstitial(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("2")) {
                showAdmobAppOpen(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("3")) {
                showUnityAds(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("4")) {
                // Cycle mode walks the shared NetworkUtils.counter from 0 to 1 to 2. Any other
                // value resets it to 0 and shows Facebook. So four due calls starting from 0 show
                // an AdMob interstitial, an app-open ad, Unity, then Facebook.
                if (NetworkUtils.counter == 0) {
                    NetworkUtils.counter += 1;
                    showAdmobInterstitialNoExit(activity);
                } else if (NetworkUtils.counter == 1) {
                    NetworkUtils.counter += 1;
                    showAdmobAppOpen(activity);
                } else if (NetworkUtils.counter == 2) {
                    NetworkUtils.counter += 1;
                    showUnityAds(activity);
                } else {
                    // This branch catches 3 and any value outside 0 to 2, so the cycle restarts
                    // after the Facebook ad.
                    NetworkUtils.counter = 0;
                    showFacebookInterstitial(activity);
                }
            }
        }
    }

    /**
     * Same gate and network choice as showRotatingAd, but every path starts Intent i. It starts at
     * once when no ad is due or Ads_Number is unknown; otherwise the chosen show*ThenStart method
     * starts it after its ad.
     */
    public static void showRotatingAdThenStart(final Activity activity, final Intent i) {
        Log.e("--VV--", "ShowAds: Intent Firebase " + SharedPrefs.getIntSetting(AdType.ADS));
        Log.e("--VV--", "ShowAds Intent : " + SharedPrefs.getStringSetting(AdSettingKey.Ads_Number));
        // Advances the same tempValue as the other rotating methods, so the ADS interval counts
        // calls to all three together.
        if ((NetworkUtils.tempValue += 1) %
                SharedPrefs.getIntSetting(AdType.ADS) == 0) {
            if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("0")) {
                showAdmobInterstitialThenStart(activity, i);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("1")) {
                showFacebookInterstitialThenStart(activity, i);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("2")) {
                showAdmobAppOpenThenStart(activity, i);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("3")) {
                showUnityAdsThenStart(activity, i);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("4")) {
                if (NetworkUtils.counter == 0) {
                    NetworkUtils.counter += 1;
                    showAdmobInterstitialThenStart(activity, i);
                } else if (NetworkUtils.counter == 1) {
                    NetworkUtils.counter += 1;
                    showAdmobAppOpenThenStart(activity, i);
                } else if (NetworkUtils.counter == 2) {
                    NetworkUtils.counter += 1;
                    showUnityAdsThenStart(activity, i);
                } else {
                    NetworkUtils.counter = 0;
                    showFacebookInterstitialThenStart(activity, i);
                }
            } else {
                // An unknown Ads_Number starts the Intent with no ad.
                activity.startActivity(i);
            }
        } else {
            // When no ad is due, the Intent starts straight away.
            activity.startActivity(i);
        }
    }

    /**
     * Opens a screen from a menu or list row: the same path as showRotatingAdThenStart.
     */
    public static void openActivity(Activity activity, Intent i) {
        // Each call advances the shared tempValue and possibly counter, so menu opens count toward
        // the ADS interval like any other call.
        showRotatingAdThenStart(activity, i);
    }

    /**
     * Same gate and network choice, but every path ends the activity: at once when no ad is due or
     * Ads_Number is unknown, otherwise through the chosen Finish-style method after its ad.
     */
    public static void showRotatingAdThenFinish(final Activity activity) {
        Log.e("--VV--", "ShowAds : " + SharedPrefs.getStringSetting(AdSettingKey.Ads_Number));
        // Shares tempValue with the other rotating methods, so an ad due here uses up that turn
        // for them too.
        if ((NetworkUtils.tempValue += 1) %
                SharedPrefs.getIntSetting(AdType.ADS) == 0) {
            if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("0")) {
                showAdmobInterstitial(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("1")) {
                showFacebookInterstitialFinish(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("2")) {
                showAdmobAppOpenFinish(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("3")) {
                showUnityAdsFinish(activity);
            } else if (SharedPrefs.getStringSetting(AdSettingKey.Ads_Number).equals("4")) {
                if (NetworkUtils.counter == 0) {
                    NetworkUtils.counter += 1;
                    showAdmobInterstitial(activity);
                } else if (NetworkUtils.counter == 1) {
                    NetworkUtils.counter += 1;
                    showAdmobAppOpenFinish(activity);
                } else if (NetworkUtils.counter == 2) {
                    NetworkUtils.counter += 1;
                    showUnityAdsFinish(activity);
                } else {
                    NetworkUtils.counter = 0;
                    showFacebookInterstitialFinish(activity);
                }
            } else {
                // An unknown Ads_Number finishes with no ad.
                activity.finish();
            }
        } else {
            // When no ad is due, the activity finishes immediately.
            activity.finish();
        }
    }

    /**
     * Only logs each Unity Ads event and reacts to none of them. The Unity fallbacks above call
     * finish or startActivity right after UnityAds.show, without waiting for these callbacks.
     */
    private static class UnityAdsLogger implements IUnityAdsListener {
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e("--VV--", "onUnityAdsError: " + unityAdsError + " MSG :  " + s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.e("--VV--", "onUnityAdsFinish: " + s);
        }

        @Override
        public void onUnityAdsReady(String s) {
            Log.e("--VV--", "onUnityAdsReady: " + s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e("--VV--", "onUnityAdsStart: " + s);
        }
    }
    /////////////--Unity Ads End--////////////
}
