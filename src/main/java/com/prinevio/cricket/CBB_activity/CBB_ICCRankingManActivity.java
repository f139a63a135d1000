/*
 * Shows the men's ICC rankings as tabbed pages from IccRankingManPagerAdapter. onCreate first
 * loads a native banner. It builds the pager only when the network is available and
 * DeviceSecurity.isBlocked() returns false; otherwise a non-cancelable dialog whose OK button
 * finishes the activity is shown. Selecting any page requests a rotating ad, and onBackPress
 * leaves through AdHelper.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import unnamed.AppConstants;
import unnamed.DeviceSecurity;
import unnamed.IccRankingManPagerAdapter;

public class CBB_ICCRankingManActivity extends AppCompatActivity {

    /*Declaration*/
    private ViewPager viewPager;

    /*error dialog box init*/
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // Since only OK, which finishes the activity, can close the dialog, the user cannot reach
        // the screen without a working pager.
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }


    /*adding fragment in view pager*/
    private void setupViewPager() {
        // viewPager is assigned only here, so it stays null on the error paths.
        viewPager = findViewById(R.id.viewPager);
        IccRankingManPagerAdapter adapter = new IccRankingManPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs are created from the adapter's pages, so the adapter must be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires on each page change, swipe or tab tap alike, so every switch asks for a
                // rotating ad.
                AdHelper.showRotatingAd(CBB_ICCRankingManActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /*Back Click*/
    public void onBackPress(View view) {
        // Public with a View parameter, the form an XML android:onClick handler takes; AdHelper
        // finishes the activity.
        AdHelper.showRotatingAdThenFinish(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_c_c_ranking_man_cbb);

        LinearLayout bannerContainer = findViewById(R.id.ads_container);
        // The banner request comes before the network check, so it is made even when an error
        // dialog follows.
        AdHelper.showNativeBannerAd(this, bannerContainer);

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DeviceSecurity.isBlocked()) {
                showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
            } else {                setupViewPager();
            }

        } else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
    }
}
