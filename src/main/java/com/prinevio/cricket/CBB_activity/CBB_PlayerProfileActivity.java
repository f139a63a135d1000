/*
 * Shows a player profile as tabbed pages from CricketPagerAdapter. The pager is set up only when
 * the network is available and DeviceSecurity.isBlocked() returns false. Otherwise a
 * non-cancelable dialog whose OK button finishes the activity is shown. Each page selection
 * requests a rotating ad; unlike the other screens, no banner is loaded here.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import unnamed.AppConstants;
import unnamed.CricketPagerAdapter;
import unnamed.DeviceSecurity;

public class CBB_PlayerProfileActivity extends AppCompatActivity {

    //Declaration
    private ViewPager viewPager;

    //For  ERROR  DIALOG
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // Only OK can close the dialog, and it finishes the activity, so the user cannot stay on a
        // screen without its pager.
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }

    //setting viewpager & cricket pager adapter to player profile
    private void setupViewPager() {
        // viewPager is assigned only here, so it stays null on the error paths.
        viewPager = findViewById(R.id.viewPager);
        CricketPagerAdapter adapter = new CricketPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs come from the adapter's pages, so the adapter must be set on the pager before
        // linking.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every page change, swipe or tab tap, so each switch asks AdHelper for
                // an ad.
                AdHelper.showRotatingAd(CBB_PlayerProfileActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Public with a View parameter, the form an XML android:onClick handler takes; AdHelper
     * finishes the activity.
     */
    public void onBackPress(View view) {
        AdHelper.showRotatingAdThenFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile_cbb);

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DeviceSecurity.isBlocked()) {
                showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
            } else {
                setupViewPager();
            }
        } else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
    }
}
