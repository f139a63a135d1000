/*
 * Splash screen that shows an app-open ad and then moves to CBB_StartActivity. onResume registers
 * a connectivity receiver and onPause unregisters it. onCreate only initializes Firebase and finds
 * the no-internet label. When offline, checkConnectivityAndLoadAd shows that label and a dialog;
 * on a compromised device it shows an error dialog; otherwise it loads the ad. A failed load, a
 * failed show and a dismissed ad all call navigateToStart.
 */
package com.prinevio.cricket.CBB_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.CBB_NetworkReceiver;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.FirebaseApp;

import unnamed.AppConstants;
import com.google.android.gms.ads.appopen.AppOpenAd;
import unnamed.DeviceSecurity;

public class CBB_SplashActivity extends AppCompatActivity {

    private AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    private CBB_NetworkReceiver networkReceiver;
    private TextView noInternetText;

    private void showErrorDialog(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(CBB_SplashActivity.this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // OK finishes the splash and nothing navigates onward, so a compromised device never
        // reaches the start screen.
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                (dialog, which) -> finish());
        alertDialog.show();
    }

    public void loadAppOpenAd() {
        // Hides the label that an earlier offline check may have made visible.
        noInternetText.setVisibility(View.GONE);

        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                navigateToStart();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                navigateToStart();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        };

        appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("--VV--", "appOpen onAdFailedToLoad: ");
                navigateToStart();
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                Log.e("--VV--", "appOpen onAdLoaded: ");
                // The callback is attached before show() so that dismissal or a failed show still
                // reaches navigateToStart.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(CBB_SplashActivity.this);
            }
        };

        // The ad unit id is read from SharedPrefs under AdSettingKey.Admob_Appopen, with a
        // portrait orientation.
        AppOpenAd.load(CBB_SplashActivity.this,
                SharedPrefs.getStringSetting(AdSettingKey.Admob_Appopen),
                new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                appOpenCallback
        );
    }

    public void checkConnectivityAndLoadAd() {
        if (NetworkUtils.isNetworkAvailable(CBB_SplashActivity.this)) {
            // The device check runs only when a network is available. The offline path shows just
            // the label and dialog.
            if (DeviceSecurity.isCompromised()) {
                showErrorDialog(AppConstants.securityTitle, AppConstants.securityMessage);
            } else {
                loadAppOpenAd();
            }
        } else {
            noInternetText.setVisibility(View.VISIBLE);
            NetworkUtils.showNoInternetDialog(this);
        }
    }

    @SuppressLint("WrongConstant")
    public void navigateToStart() {
        Intent iStart = new Intent(CBB_SplashActivity.this, CBB_StartActivity.class);
        // finish() follows right away, so going back from the start screen does not return to the
        // splash.
        iStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(iStart);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_cbb);
        FirebaseApp.initializeApp(CBB_SplashActivity.this);
        noInternetText = findViewById(R.id.tv_NoInternet);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the same instance that onResume registered. Each resume creates a new
        // receiver, so pause must release the current one first.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new CBB_NetworkReceiver(this);
        // The receiver gets this activity and is registered for the system connectivity-change
        // broadcast.
        registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
