/*
 * Swaps two list fragments, upcoming and completed, in one container. The swap is driven by two
 * clickable tab rows, which also recolour their labels and toggle their icons. setupTabs runs only
 * after onCreate confirms the network is available and DeviceSecurity.isBlocked() returns false.
 * Otherwise a dialog whose OK button finishes the activity is shown. Each tab click replaces the
 * fragment with a new instance and requests a rotating ad.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;

import unnamed.AppConstants;
import unnamed.CompletedSeriesFragment;
import unnamed.DeviceSecurity;
import unnamed.UpcomingSeriesFragment;

/**
 * Series screen that switches between an upcoming list and a completed list in one container. The
 * title is AppConstants.selectedSeriesTitle, which the series row sets.
 */
public class CBB_KeySeriesDetailsActivity extends AppCompatActivity {


    /*Declaration*/
    private LinearLayout upcomingClick, completesClick;
    private String seriesName;
    private TextView fixturesTab, completeTab;
    private ImageView upcomingIcon, completedIcon;


    /*setting fragment container to fragment*/
    private void showFragment(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, so each call, even for the tab
        // already shown, creates a fresh fragment instance. commit schedules the change rather
        // than running it at once.
        transaction.replace(R.id.key_main_fragment_container, fragmentToShow);
        transaction.commit();
    }


    /*error dialog box init*/
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // Since the dialog is not cancelable, OK, which finishes the activity, is the only way
        // out.
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }


    /*fragment click setting & visibility of tab*/
    private void setupTabs() {
        // These views and the click rows are looked up here, not in onCreate, so they stay null on
        // the error paths.
        upcomingIcon = findViewById(R.id.iv_Upcoming);
        completedIcon = findViewById(R.id.iv_Recent);

        // The "name" extra holds the series URL; the title is the one the series row stored.
        seriesName = getIntent().getStringExtra("name");
        TextView titleName = findViewById(R.id.titleNameTv);
        // If no series row has stored a title, the header shows whatever
        // AppConstants.selectedSeriesTitle currently holds.
        titleName.setText(AppConstants.selectedSeriesTitle);

        upcomingClick = findViewById(R.id.upsComingClick);
        completesClick = findViewById(R.id.completesClick);
        fixturesTab = findViewById(R.id.mFixturesTv);
        completeTab = findViewById(R.id.mCompleteTv);

        // The upcoming list is shown first. The icons and label colours start as the layout
        // defines them, since nothing is changed until a click.
        showFragment(new UpcomingSeriesFragment());

        //click navigation
        upcomingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On selection, the chosen tab's label takes colorPrimary and its icon is hidden,
                // while the other tab's label takes Tab_TextColor and its icon is shown.
                upcomingIcon.setVisibility(View.INVISIBLE);
                completedIcon.setVisibility(View.VISIBLE);
                fixturesTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                completeTab.setTextColor(getResources().getColor(R.color.Tab_TextColor));
                showFragment(new UpcomingSeriesFragment());
                AdHelper.showRotatingAd(CBB_KeySeriesDetailsActivity.this);
            }
        });

        completesClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the mirror of the upcoming click: the completed icon is hidden, the
                // upcoming icon is shown, and the label colours are swapped.
                completedIcon.setVisibility(View.INVISIBLE);
                upcomingIcon.setVisibility(View.VISIBLE);
                completeTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                fixturesTab.setTextColor(getResources().getColor(R.color.Tab_TextColor));
                showFragment(new CompletedSeriesFragment());
                 AdHelper.showRotatingAd(CBB_KeySeriesDetailsActivity.this);
            }
        });

    }


    /*Back click*/
    public void onBackPress(View view) {
        // Public with a View parameter, the form an XML android:onClick handler takes; AdHelper
        // finishes the activity.
        AdHelper.showRotatingAdThenFinish(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_series_details_cbb);

        LinearLayout bannerContainer = findViewById(R.id.banner_container1);
        // The banner goes into banner_container1 and is requested before the checks, so it loads
        // even when an error dialog follows.
        AdHelper.showNativeBannerAd(this, bannerContainer);


        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DeviceSecurity.isBlocked()) {
                showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
            } else {
                setupTabs();
            }

        } else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
    }
}
