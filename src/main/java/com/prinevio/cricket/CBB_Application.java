/*
 * Starts the app's SDKs when the process starts and keeps Remote Config values in SharedPrefs for
 * the rest of the app. onCreate initializes the Mobile Ads and Audience Network SDKs, OneSignal
 * push, SharedPrefs and Firebase, and sets up the static remoteConfig. It then starts a fetch from
 * a new thread. When the fetch completes, applyRemoteValues copies ad unit ids, server settings
 * and counters into SharedPrefs under AdSettingKey and AdType keys, then creates the app-open
 * manager. initRemoteConfig must run before fetchRemoteConfig, because the fetch uses the static
 * field it sets.
 */
package com.prinevio.cricket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.CBB_AppOpenManager;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import unnamed.BaseApplication;
import com.google.android.gms.ads.initialization.InitializationStatus;
import androidx.multidex.MultiDex;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;

public class CBB_Application extends BaseApplication {
    /**
     * Holds the system-created application once onCreate has run.
     */
    private  static CBB_Application instance;
    /**
     * Null until initRemoteConfig runs; any class can read Remote Config values through it after
     * that.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Returns the object stored in instance. If onCreate has not stored one yet, a new
     * CBB_Application is built with the constructor and kept, and onCreate later overwrites it.
     */
    public static CBB_Application getInstance(){
        if (instance==null){
            instance = new CBB_Application();
        }
        return instance;
    }

    /**
     * The data index of a row of a list with an ad after every adInterval rows, as AdAdapterWrapper
     * counts them: position 10 with adInterval 4 gives 10 - 11/5 = 8. An adInterval of -1 divides
     * by zero.
     */
    public static int toDataPosition(int position, int adInterval) {
        return position - (position + 1) / (adInterval + 1);
    }

    /**
     * Called from onCreate after FirebaseApp.initializeApp, because
     * FirebaseRemoteConfig.getInstance needs the default Firebase app to exist.
     */
    public static void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // A minimum fetch interval of zero makes every fetchAndActivate go to the server instead
        // of being satisfied from values cached by an earlier fetch.
        builder.setMinimumFetchIntervalInSeconds(0L);
        remoteConfig.setConfigSettingsAsync(builder.build());
    }

    /**
     * Completion listener for fetchAndActivate, which the Tasks API calls on the main thread. Each
     * Remote Config key name comes from a string resource, so renaming a key means changing the
     * resource, not this code. Only a successful task is handled; on failure nothing is written
     * and every stored setting keeps its earlier value.
     */
    private void applyRemoteValues(Task boolTask) {
        if (boolTask.isSuccessful()) {
            String unity_id = remoteConfig.getString(getResources().getString(R.string.Unity_ID));
            String ads_show = remoteConfig.getString(getResources().getString(R.string.ads_Show));
            String banner_native_ads = remoteConfig.getString(getResources().getString(R.string.banner_native_ads));
            String Native_Ad_List = remoteConfig.getString(getResources().getString(R.string.Native_Ad_List));
            String ads_number = remoteConfig.getString(getResources().getString(R.string.Ads_Number));
            String cricket_parent = remoteConfig.getString(getResources().getString(R.string.Cricket_Parent));
            String Live_Tab = remoteConfig.getString(getResources().getString(R.string.Live_Tab));
            String cricket_dialog = remoteConfig.getString(getResources().getString(R.string.Video_Dialog));
            String Server_Token = remoteConfig.getString(getResources().getString(R.string.Server_Token));
            String Server_Lock = remoteConfig.getString(getResources().getString(R.string.Server_Lock));
            String Server_Dom = remoteConfig.getString(getResources().getString(R.string.Server_Dom));
            String Live_ads_time = remoteConfig.getString(getResources().getString(R.string.Live_ads_time));

            String admobInterstitial = remoteConfig.getString(getResources().getString(R.string.Admob_Interstitial));
            String admobBanner = remoteConfig.getString(getResources().getString(R.string.Admob_Banner));
            String admobNative = remoteConfig.getString(getResources().getString(R.string.Admob_Native));
            String admobAppOpen = remoteConfig.getString(getResources().getString(R.string.Admob_Appopen));
            String admobRewarded = remoteConfig.getString(getResources().getString(R.string.Admob_Rewarded));


            // String settings are written without checks, so an empty remote value replaces a
            // stored one.
            SharedPrefs.setStringSetting(AdSettingKey.Unity_ID, unity_id);

            String facebookInterstitial = remoteConfig.getString(getResources().getString(R.string.Facebook_Interstitial));
            String facebookBanner = remoteConfig.getString(getResources().getString(R.string.Facebook_Banner));
            String facebookNative = remoteConfig.getString(getResources().getString(R.string.Facebook_Native));

            SharedPrefs.setStringSetting(AdSettingKey.Admob_Interstitial, admobInterstitial);
            SharedPrefs.setStringSetting(AdSettingKey.Admob_Banner, admobBanner);
            SharedPrefs.setStringSetting(AdSettingKey.Admob_Native, admobNative);
            SharedPrefs.setStringSetting(AdSettingKey.Admob_Appopen, admobAppOpen);
            SharedPrefs.setStringSetting(AdSettingKey.Admob_Rewarded, admobRewarded);

            SharedPrefs.setStringSetting(AdSettingKey.Facebook_Interstitial, facebookInterstitial);
            SharedPrefs.setStringSetting(AdSettingKey.Facebook_Banner, facebookBanner);
            SharedPrefs.setStringSetting(AdSettingKey.Facebook_Native, facebookNative);
            SharedPrefs.setStringSetting(AdSettingKey.Live_Tab, Live_Tab);
            SharedPrefs.setStringSetting(AdSettingKey.Server_Token, Server_Token);
            SharedPrefs.setStringSetting(AdSettingKey.Server_Lock, Server_Lock);
            SharedPrefs.setStringSetting(AdSettingKey.Server_Dom, Server_Dom);
            SharedPrefs.setStringSetting(AdSettingKey.Live_ads_time, Live_ads_time);

            SharedPrefs.setStringSetting(AdSettingKey.Cricket_Parent, cricket_parent);
            SharedPrefs.setStringSetting(AdSettingKey.Ads_Number, ads_number);
            // A value that is empty or not an integer is skipped, and the stored one stays.
            try {
                SharedPrefs.setIntSetting(AdType.ADS, Integer.parseInt(ads_show));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            SharedPrefs.setStringSetting(AdSettingKey.banner_native_ads, banner_native_ads);
            // Same parse rule as above.
            try {
                SharedPrefs.setIntSetting(AdType.Native_Ad_List, Integer.parseInt(Native_Ad_List));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Cricket_Dialog is written only while the stored value is null or empty. Once a
            // non-empty value is saved, later remote values for it are ignored.
            if (TextUtils.isEmpty(SharedPrefs.getStringSetting(AdSettingKey.Cricket_Dialog))){
                SharedPrefs.setStringSetting(AdSettingKey.Cricket_Dialog,cricket_dialog);
            }

            // Created only after the Admob_Appopen id above is saved, and only on a successful
            // fetch; the new object is not kept in a field here.
            new CBB_AppOpenManager(this);
            // Logs at error level under the tag --VV--.
            Log.e("--VV--","Admob_Interstitial: "+admobInterstitial);
            Log.e("--VV--","Admob_Banner: "+admobBanner);
            Log.e("--VV--","Admob_Native: "+admobNative);
            Log.e("--VV--","Admob_Appopen: "+admobAppOpen);

            Log.e("--VV--","Live_Tab: "+Live_Tab);

            Log.e("--VV--","Unity_IDD : "+unity_id);
            Log.e("--VV--","Facebook_Native: "+facebookNative);
            Log.e("--VV--","Facebook_Native: "+facebookNative);
            Log.e("--VV--","Facebook_Native: "+facebookNative);

        }
    }

    /**
     * Starts fetchAndActivate and registers applyRemoteValues to run when it finishes. An
     * exception thrown while starting the fetch is logged and swallowed, so no setting changes. A
     * failure during the fetch instead reaches applyRemoteValues as an unsuccessful task.
     */
    private void fetchRemoteConfig() {
        try {
            remoteConfig.fetchAndActivate().addOnCompleteListener(this::applyRemoteValues);
        }catch (Exception e){
            Log.e("--VV--","onCreate Exception: "+e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded by the SDK calls that follow.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Order matters: SharedPrefs.init and initRemoteConfig run before the fetch thread starts,
        // so the listener that writes settings finds both ready.
        super.onCreate();
       

        // The completion callback is empty, so nothing waits for the ads SDK to finish
        // initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // OneSignal shows pushes as system notifications even while the app is in front, and drops
        // the subscription when the user disables notifications.
        OneSignal.Builder notification = OneSignal.startInit(this);
        notification.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        notification.unsubscribeWhenNotificationsAreDisabled(true);
        notification.init();

        AudienceNetworkAds.initialize(this);

        SharedPrefs.init(this);
        FirebaseApp.initializeApp(this);
        initRemoteConfig();

        // The thread only starts the request; the fetch itself is asynchronous and its result
        // arrives later through applyRemoteValues.
        new Thread(() -> {
            fetchRemoteConfig();
        }).start();

        // Assigned last, so a getInstance call made during the steps above does not return this
        // object.
        instance=this;
    }
}
