/*
 * Loads and shows one AdMob app-open ad when the app process comes to the foreground. The
 * constructor registers the manager for every activity's lifecycle, which keeps currentActivity
 * set to the latest started or resumed activity, and for the process lifecycle, whose ON_START
 * calls showAdIfAvailable. At most one loaded ad is held in appOpenAd. Dismissing it clears the
 * field and loads the next ad, and any foreground start that cannot show an ad also starts a load.
 * The ad unit id is read from SharedPrefs, so SharedPrefs.init must run before the first load.
 */
package com.prinevio.cricket.CBB_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class CBB_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared by all instances; set when the ad appears on screen and cleared only
     * when it is dismissed.
     */
    private static boolean isShowingAd = false;
    private final Application application;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    /**
     * The activity the ad is shown over; it is null after any activity is destroyed, until another
     * one starts or resumes.
     */
    private Activity currentActivity;

    public CBB_AppOpenManager(Application myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns at once while a loaded ad is still held. The result arrives later through the
     * callback: success stores the ad, and failure only logs, so the next foreground start tries
     * again. Any exception, such as one from SharedPrefs before init, is printed and swallowed.
     */
    public void loadAd() {
        try {
            // Do not load ad if there is an unused ad.
            if (isAdAvailable()) {
                return;
            }

            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    Log.d("AppOpenManager", "appOpen onAdLoaded: ");
                    appOpenAd = ad;

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.d("AppOpenManager", "appOpen onAdFailedToLoad: ");

                }
            };
            AdRequest request = new AdRequest.Builder().build();
            // The ad is requested in portrait orientation for the unit id stored under
            // Admob_Appopen.
            AppOpenAd.load(
                    application, SharedPrefs.getStringSetting(AdSettingKey.Admob_Appopen), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
       try {

           if (!isShowingAd && isAdAvailable()) {
               Log.d("AppOpenManager", "Will show ad.");

               FullScreenContentCallback fullScreenContentCallback =
                       new FullScreenContentCallback() {
                           @Override
                           public void onAdDismissedFullScreenContent() {
                               // Set the reference to null so isAdAvailable() returns false.
                               appOpenAd = null;
                               isShowingAd = false;

                               // Preloads the next ad so the following foreground start can show
                               // it.
                               loadAd();
                           }

                           @Override
                           public void onAdFailedToShowFullScreenContent(AdError adError) {
                               super.onAdFailedToShowFullScreenContent(adError);
                               // The ad can't be shown again, so the next start loads a new one.
                               appOpenAd = null;
                           }

                           @Override
                           public void onAdShowedFullScreenContent() {
                               isShowingAd = true;
                           }
                       };

               appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
               // Shown over the activity recorded by the lifecycle callbacks.
               appOpenAd.show(currentActivity);
           } else {
               Log.d("AppOpenManager", "Can not show ad.");

               loadAd();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

            currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

            currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

            // Cleared when any activity is destroyed; the next activity to start or resume sets it
            // again.
            currentActivity = null;

    }

    /**
     * The process lifecycle sends ON_START when the first activity of the app becomes visible, so
     * an ad is tried on each return to the foreground, not on each activity change.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            showAdIfAvailable();
            Log.d("AppOpenManager", "onStart");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
