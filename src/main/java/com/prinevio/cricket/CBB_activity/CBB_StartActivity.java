/*
 * Start screen that shows a native ad, handles menu taps and can fetch an app-listing JSON to
 * offer an update or promotion dialog. checkConnectionAndUpdate sends the fetch only when the
 * network is up. checkForUpdate then sends one Volley GET, fills the apps list from the response
 * and builds the dialog from the list's first entry. Back press opens an exit dialog with its own
 * native ad instead of leaving directly. A connectivity receiver is registered in onResume and
 * unregistered in onPause, so the two calls must stay paired.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.cricket.CBB_Application;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.CBB_NetworkReceiver;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAdLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityStartCbbBinding;
import unnamed.AppInfo;
import unnamed.BaseActivity;

public class CBB_StartActivity extends BaseActivity {
    /**
     * Typed view binding cast from the base class binding in initialize; its ad views receive the
     * start screen's native ad.
     */
    private ActivityStartCbbBinding config;
    /**
     * Entries parsed from the update response. The list is never cleared, so repeated fetches
     * append to it, and the dialog only ever reads index 0.
     */
    private ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * Replaced by a new receiver on every onResume, so onPause unregisters the one registered
     * last.
     */
    private CBB_NetworkReceiver networkReceiver;
    /**
     * Installed version code, compared with the listed version. It stays 0 if the package lookup
     * fails, and then any positive listed version counts as newer.
     */
    private int appVersionCode;

    /**
     * Runs asynchronously: the request is queued and the dialog is built later in the Volley
     * response callback, with every failure only logged.
     */
    private void checkForUpdate() {
        RequestQueue queue = Volley.newRequestQueue(this);
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            try {
                appVersionCode = pm.getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String url = SharedPrefs.getStringSetting(AdSettingKey.Cricket_Dialog);
            // The stored setting must end where a package name can be appended, for example with
            // an "=" so the result reads "...id=com.prinevio.cricket".
            url = url + getPackageName();
            // Method 0 is a GET with no request body.
            JsonObjectRequest request = new JsonObjectRequest(0, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Each element of "data" must carry all ten string keys. A missing
                                // key throws, ends the loop and keeps the entries added before it.
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    AppInfo app = new AppInfo();
                                    app.setAccountAppId(json.getString("account_app_id"));
                                    app.setAppDetailId(json.getString("app_detail_id"));
                                    app.setAppAccountName(json.getString("app_account_name"));
                                    app.setAppTitle(json.getString("app_title"));
                                    app.setAppMessage(json.getString("app_message"));
                                    app.setAppCurrentVersion(json.getString("app_current_version"));
                                    app.setAppActive(json.getString("app_active"));
                                    app.setAppCloseButton(json.getString("app_close_button"));
                                    app.setAppPackageName(json.getString("app_package_name"));
                                    app.setAppIcon(json.getString("app_icon"));
                                    apps.add(app);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // If nothing was parsed, apps.get(0) throws IndexOutOfBoundsException,
                            // which the catch below logs, so no dialog appears.
                            try {
                                final Dialog dialog = new Dialog(CBB_StartActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so back and outside taps do not close it; only
                                // the close button can, when it is visible.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.update_dialog_cbb);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                TextView messg = dialog.findViewById(R.id.tv_Message);
                                TextView title = dialog.findViewById(R.id.tv_Title);
                                TextView button_close = dialog.findViewById(R.id.btn_Close);
                                TextView button_install = dialog.findViewById(R.id.btn_Install);
                                ImageView image_url = dialog.findViewById(R.id.iv_Logo);
                                title.setText(apps.get(0).getAppTitle());
                                Picasso.get().load(apps.get(0).getAppIcon()).into(image_url);
                                messg.setText(apps.get(0).getAppMessage());
                                // A non-numeric version throws NumberFormatException here, and the
                                // catch below skips the dialog.
                                int current_ver = Integer.parseInt(apps.get(0).getAppCurrentVersion());
                                // Only the exact string "true" shows the close button. "True" or
                                // "1" hide it, which leaves the dialog with no way to be
                                // dismissed.
                                if (apps.get(0).getAppCloseButton().equals("true")) {
                                    button_close.setVisibility(View.VISIBLE);
                                } else {
                                    button_close.setVisibility(View.GONE);
                                }
                                button_install.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + apps.get(0).getAppPackageName()));
                                        // resolveActivity returns null when no installed app
                                        // handles market URIs, and the tap then does nothing.
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                                button_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                // Shown always when active, otherwise only when a newer version is listed
                                if (apps.get(0).getAppActive().equals("true")) {
                                    dialog.show();
                                } else {
                                    // Example: listed version 12 against installed 10 shows the
                                    // dialog; listed 10 against installed 10 does not.
                                    if (current_ver > appVersionCode) {
                                        dialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("--VV--", "Exeption : " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors are only logged; no dialog and no retry follow.
                            Log.e("--VV--", "onErrorResponse: " + error.toString());
                        }
                    }
            );
            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        // The cast relies on the base class having inflated the layout from getLayoutId.
        config = (ActivityStartCbbBinding) binding;
        AdHelper.showNativeAd(this, config.adContainer, config.adPlaceholder);
        AdHelper.initUnityAds(this);
    }

    public void checkConnectionAndUpdate() {
        // With no network, the no-internet dialog is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNoInternetDialog(this);
        } else {
            checkForUpdate();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; leaving
        // happens only through the later button.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_exit_cbb);

        // Back or an outside tap closes only the dialog and keeps the start screen open.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        TextView btn_later = (TextView) dialog.findViewById(R.id.btn_later);
        TextView btn_rate = (TextView) dialog.findViewById(R.id.btn_rate);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_adplaceholder);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) dialog.findViewById(R.id.native_ad_container);
        AdHelper.showNativeAd(this, nativeAdLayout, frameLayout);

        btn_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName()));
                // Same market check as in the update dialog: without a store app the tap is
                // ignored.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        btn_later.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
        dialog.show();

    }

    @Override
    public void onClick(View v) {
    }

    public void onGameClick(View view) {
        try {
            // Opens this app's own store page. If no activity handles the market scheme,
            // startActivity throws ActivityNotFoundException and the web URL is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CBB_Application.getInstance().getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + CBB_Application.getInstance().getPackageName())));
        }
    }

    public void onLiveClick(View view) {
        Intent intent = new Intent(this, CBB_MainActivity.class);
        // Navigation is handed to AdHelper.showRotatingAdThenStart rather than started here.
        AdHelper.showRotatingAdThenStart(this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(networkReceiver);
    }

    public void onQuizeClick(View view) {
        Intent intent = new Intent(this, CBB_Activit_Privacy_Frame.class);
        AdHelper.showRotatingAdThenStart(this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new CBB_NetworkReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION broadcasts reach the receiver only between this call and the next
        // onPause.
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_cbb;
    }
}
