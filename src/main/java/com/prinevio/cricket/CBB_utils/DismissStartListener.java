/*
 * Full-screen callback for an interstitial loaded by InterstitialStartListener. When the user
 * dismisses the ad it starts the parent's Intent from the parent's activity; the shown event does
 * nothing.
 */
package com.prinevio.cricket.CBB_utils;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

class DismissStartListener extends FullScreenContentCallback {
    final InterstitialStartListener parent;

    DismissStartListener(InterstitialStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("--VV--", "Admob The ad was dismissed.");
        // The current activity is not finished; the new screen opens on top of it.
        this.parent.activity.startActivity(this.parent.i);
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

}
