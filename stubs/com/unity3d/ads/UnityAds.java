// Stand-in for Unity Ads (not rebuilt): never ready unless a test says so; a shown ad is a plain dialog.
package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class UnityAds {

    /** Test hook: what isReady() answers (false: no ad is ever ready). */
    public static boolean testReady;

    /**
     * The listener is dropped here, so no event arrives, unlike Unity Ads.
     */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Activity activity, String gameId) {
    }

    public static boolean isReady() {
        return testReady;
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Unity ad").show();
    }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }
}
