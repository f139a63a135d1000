/*
 * Robolectric tests of AdHelper's ad rotation, its native-ad choice and the reload done by
 * CBB_AppOpenManager. Static switches on the ad classes (testFill, testReady) decide whether an ad
 * is available. A shown ad appears as an AlertDialog whose message names it, so tests read the
 * latest dialog, dismiss it and idle the main looper to run the callbacks. started() and
 * isFinishing() tell whether the follow-up step ran, and tearDown clears the switches so no test
 * leaves fill on for the next.
 */
package com.prinevio.cricket.CBB_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.prinevio.cricket.ServerTest;
import com.prinevio.cricket.R;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.appopen.AppOpenAd;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private Activity activity;

    @Before
    public void setUp() {
        ServerTest.awaitRemoteConfig();
        // The NetworkUtils static counters are set to the same starting values before every test.
        NetworkUtils.tempValue = 0;
        NetworkUtils.counter = 0;
        NetworkUtils.initialValue = 1;
        activity = newActivity();
    }

    @After
    public void tearDown() {
        MobileAds.testFill = false;
        AudienceNetworkAds.testFill = false;
        UnityAds.testReady = false;
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so posted ad callbacks take effect before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Each call returns and consumes the next recorded start, or null when there is none, so a
        // check also clears what it saw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rotatingAdIsCappedByAdsAndRotatesOnFourAndItsDismissalLeadsOn() {
        // With ADS 2, the first call of each pair starts the intent at once and the second shows
        // an ad. With Ads_Number 4, the ad type rotates through the listed order, and the fifth
        // wraps back to the first.
        SharedPrefs.setIntSetting(AdType.ADS, 2);
        SharedPrefs.setStringSetting(AdSettingKey.Ads_Number, "4");
        MobileAds.testFill = AudienceNetworkAds.testFill = UnityAds.testReady = true;
        Intent next = new Intent(activity, AppCompatActivity.class);
        for (String ad : new String[]{"AdMob interstitial ad", "AdMob app open ad", "Unity ad",
                "Audience Network interstitial ad", "AdMob interstitial ad"}) {
            AdHelper.showRotatingAdThenStart(activity, next);
            assertNotNull("capped call starts at once", started());
            AdHelper.showRotatingAdThenStart(activity, next);
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ad, shadowOf(dialog).getMessage());
            // The Unity ad starts the next screen without waiting for dismissal; the others start
            // it only once dismissed.
            if (!ad.equals("Unity ad")) {
                assertNull("starts only when the ad is dismissed", started());
                dialog.dismiss();
                idle();
            }
            assertNotNull(ad, started());
        }
    }

    @Test
    public void plainAdDismissalFinishes() {
        SharedPrefs.setIntSetting(AdType.ADS, 1);
        // Only AdMob has fill, so with one ad allowed and Ads_Number 0 an AdMob ad shows, and the
        // activity finishes only when it is dismissed.
        SharedPrefs.setStringSetting(AdSettingKey.Ads_Number, "0");
        MobileAds.testFill = true;
        AdHelper.showRotatingAdThenFinish(activity);
        idle();
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoFillEveryChoiceStillStartsOrFinishes() {
        SharedPrefs.setIntSetting(AdType.ADS, 1);
        // With no fill, any Ads_Number, including an unlisted value such as 9, must still start
        // the intent or finish the host.
        for (String number : new String[]{"0", "1", "2", "3", "4", "9"}) {
            SharedPrefs.setStringSetting(AdSettingKey.Ads_Number, number);
            AdHelper.showRotatingAdThenStart(activity, new Intent(activity, AppCompatActivity.class));
            idle();
            assertNotNull(number, started());
            // A fresh host each round, since an activity that is already finishing cannot show
            // that a new call finished it.
            Activity host = newActivity();
            AdHelper.showRotatingAdThenFinish(host);
            idle();
            assertTrue(number, host.isFinishing());
        }
    }

    /** Shows a native ad into fresh containers; returns which one is left visible with its title. */
    private String nativeAd(String bannerNativeAds, boolean admobFill, boolean facebookFill) {
        SharedPrefs.setStringSetting(AdSettingKey.banner_native_ads, bannerNativeAds);
        MobileAds.testFill = admobFill;
        AudienceNetworkAds.testFill = facebookFill;
        NativeAdLayout facebook = new NativeAdLayout(activity, null);
        FrameLayout admob = new FrameLayout(activity);
        AdHelper.showNativeAd(activity, facebook, admob);
        idle();
        // At most one container may stay visible; which one, if any, decides the returned title.
        assertTrue(facebook.getVisibility() != View.VISIBLE || admob.getVisibility() != View.VISIBLE);
        if (admob.getVisibility() == View.VISIBLE) {
            return ((TextView) admob.findViewById(R.id.ad_headline)).getText().toString();
        }
        if (facebook.getVisibility() == View.VISIBLE) {
            return ((TextView) facebook.findViewById(R.id.native_ad_title)).getText().toString();
        }
        return "none";
    }

    @Test
    public void bannerNativeAdsPicksTheNetworkAndNoFillFallsBack() {
        // banner_native_ads 0 prefers AdMob and falls back to Audience Network, 1 does the
        // reverse, and without fill from either nothing stays visible.
        assertEquals("AdMob native ad", nativeAd("0", true, true));
        assertEquals("Audience Network native ad", nativeAd("0", false, true));
        assertEquals("Audience Network native ad", nativeAd("1", true, true));
        assertEquals("AdMob native ad", nativeAd("1", true, false));
        assertEquals("none", nativeAd("1", false, false));
        // any other value alternates, starting with AdMob
        assertEquals("AdMob native ad", nativeAd("2", true, true));
        assertEquals("Audience Network native ad", nativeAd("2", true, true));
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDroppedAndTheNextStartLoadsANewOne() {
        MobileAds.testFill = true;
        // A freshly made manager loads one ad. Its first show fails through the captured callback,
        // and the next show must load a different ad instead of reusing the failed one.
        CBB_AppOpenManager manager = new CBB_AppOpenManager(activity.getApplication());
        manager.loadAd();
        idle();
        AppOpenAd failed = ReflectionHelpers.getField(manager, "appOpenAd");
        manager.showAdIfAvailable(); // no activity has started since the manager was made
        // what the SDK reports for an ad that has expired or was already used
        ReflectionHelpers.<FullScreenContentCallback>getField(failed, "callback")
                .onAdFailedToShowFullScreenContent(new AdError("The ad has expired"));
        manager.showAdIfAvailable();
        idle();
        AppOpenAd next = ReflectionHelpers.getField(manager, "appOpenAd");
        assertNotNull(next);
        assertNotSame(failed, next);
    }
}
