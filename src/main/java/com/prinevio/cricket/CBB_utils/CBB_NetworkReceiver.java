/*
 * A broadcast receiver that, on any broadcast, asks the activity given at construction to recheck
 * connectivity, calling checkConnectionAndUpdate on CBB_StartActivity or
 * checkConnectivityAndLoadAd on CBB_SplashActivity. The broadcast's own context and intent are not
 * used, and an instance made with the no-argument constructor does nothing.
 */
package com.prinevio.cricket.CBB_utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prinevio.cricket.CBB_activity.CBB_SplashActivity;
import com.prinevio.cricket.CBB_activity.CBB_StartActivity;

public class CBB_NetworkReceiver extends BroadcastReceiver {


    Context context;

    public CBB_NetworkReceiver() {

    }

    public CBB_NetworkReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (this.context instanceof CBB_StartActivity) {
            ((CBB_StartActivity) this.context).checkConnectionAndUpdate();
        } else if (this.context instanceof CBB_SplashActivity) {
            ((CBB_SplashActivity) this.context).checkConnectivityAndLoadAd();
        }
    }
}
