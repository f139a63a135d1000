/*
 * Static network helpers used by the activities, together with app-wide share text fields and
 * counters held as mutable static values.
 */
package com.prinevio.cricket.CBB_utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class NetworkUtils
{
    public static String shareUrl = "https://share.example/app";
    public static String shareMessage = "Hey, I have found this amazing application Crick Bass Line - Crick Bass Score, " +
            "It's easy to use and faster score update for IPL Live Score. Please share with your " +
            "friends :- ";

    public static int initialValue = 1;
    public static int tempValue = 0;
    public static int counter = 0;

    @SuppressLint({"WrongConstant", "MissingPermission"})
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        if (info != null)
            return true;
        else
            return false;
    }

    public static void showNoInternetDialog(Activity activity) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(activity);
        builder.setTitle("Network Connection Error");
        builder.setMessage("Oops!! No Internet Connection Available. Please try again.");
        // OK opens the system Settings screen. The dialog stays cancelable, so back or an outside
        // tap simply closes it.
        builder.setPositiveButton("OK", (dialog, which) -> {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        });
        builder.show();
    }
}
