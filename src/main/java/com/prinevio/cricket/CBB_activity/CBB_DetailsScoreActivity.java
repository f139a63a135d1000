/*
 * Shows a tabbed score screen. onCreate loads a native banner and then checks two things: the
 * network must be available and DeviceSecurity.isBlocked() must return false. Only then does it
 * build a ViewPager backed by DetailsScorePagerAdapter and link it to the TabLayout. If either
 * check fails, a dialog appears instead, and its OK button closes the activity. Each page
 * selection requests a rotating ad, and the back handler leaves through
 * AdHelper.showRotatingAdThenFinish.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.prinevio.cricket.R;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.google.android.material.tabs.TabLayout;

import unnamed.AppConstants;
import unnamed.DetailsScorePagerAdapter;
import unnamed.DeviceSecurity;

public class CBB_DetailsScoreActivity extends AppCompatActivity {

    /*Declaration*/
    private TabLayout tabLayout;
    /**
     * Both fields are assigned only in setupViewPager, so they stay null whenever onCreate takes
     * an error-dialog path.
     */
    private ViewPager viewPager;

    /*error dialog box init*/
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // Back presses and outside taps cannot close the dialog. OK is the only way out, and it
        // finishes the activity, so the user never stays on a screen without its pager.
        alert.setCancelable(false);
        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }


    /*Tab Layout Margin*/
    public static void setTabMargins(TabLayout tabLayout, int margin) {
        // The TabLayout's first child is taken as the strip that holds the tab views. If that
        // child is not a ViewGroup, nothing changes and no layout is requested.
        View child = tabLayout.getChildAt(0);
        if (child instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) child;
            for (int i = 0; i < container.getChildCount(); i++) {
                View tabView = container.getChildAt(i);
                // Left and right margins are both set, so neighbouring tabs end up 2 × margin
                // apart: a margin of 20 leaves 40 pixels between tabs. Views whose params are not
                // MarginLayoutParams are skipped.
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = margin;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = margin;
                }
            }

            // The layout params were edited in place, so a new layout pass is needed for the
            // margins to show.
            tabLayout.requestLayout();
        }
    }


    /*adding fragment into view pager*/
    private void setupViewPager() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        DetailsScorePagerAdapter adapter = new DetailsScorePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tab views from the adapter, so setTabMargins must run
        // after it or there would be no tabs to adjust. The 20 is raw pixels, not dp.
        tabLayout.setupWithViewPager(viewPager);
        setTabMargins(tabLayout, 20);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, whether from a swipe or a tab tap, so each switch
                // asks AdHelper for an ad.
                AdHelper.showRotatingAd(CBB_DetailsScoreActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /*Back Click*/
    public void onBackPress(View view) {
        // Public with a View parameter, the form an XML android:onClick handler takes; finishing
        // is left to AdHelper.
        AdHelper.showRotatingAdThenFinish(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_score_cbb);

        // Banner Ad
        LinearLayout bannerContainer = findViewById(R.id.ads_container);
        // The banner is requested before the network check, so it is still requested when an error
        // dialog follows.
        AdHelper.showNativeBannerAd(this, bannerContainer);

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
