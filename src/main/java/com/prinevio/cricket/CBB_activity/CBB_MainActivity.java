/*
 * Hosts the app's five main pages in a ViewPager2 driven by a BottomNavigationView. onCreate
 * starts a rewarded-ad load. It then builds the navigation only when the network is available and
 * DeviceSecurity.isBlocked() returns false; otherwise a dialog whose OK button finishes the
 * activity is shown. A menu tap moves the pager and sets the title text, and the pager callback in
 * turn marks the matching menu item as checked. System back and the share action are also handled
 * here.
 */
package com.prinevio.cricket.CBB_activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.AppConstants;
import unnamed.DeviceSecurity;
import unnamed.HomeFragment;
import unnamed.LiveVideoFragment;
import unnamed.MainPagerAdapter;
import unnamed.MoreFragment;
import unnamed.RankingFragment;
import unnamed.ScheduleFragment;

public class CBB_MainActivity extends AppCompatActivity {

    /**
     * The navigation, pager and title fields are assigned in initContent and its callees, so they
     * stay null when onCreate shows an error dialog.
     */
    private BottomNavigationView bottomNavigation;
    private ViewPager2 viewPager;
    MoreFragment moreFragment;
    private TextView titleView;
    private String liveTabSetting;
    HomeFragment homeFragment;
    LiveVideoFragment matchFragment;
    RankingFragment rankingFragment;
    ScheduleFragment newsFragment;


    /*Setting bottom navigation with view pager*/
    private void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottomNavigationView);
        viewPager = findViewById(R.id.view_pager);
        // With swiping disabled, the page changes only through setCurrentItem calls from the menu
        // listener.
        viewPager.setUserInputEnabled(false);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The indexes 0–4 match the order in which setupPagerAdapter adds the fragments.
                // Reordering either side breaks the mapping.
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        viewPager.setCurrentItem(0, false);
                        titleView.setText("CRICKET LIVE SCORE");
                        break;
                    case R.id.nav_match:
                        viewPager.setCurrentItem(1, false);
                        titleView.setText("LIVE VIDEO");
                        break;
                    case R.id.nav_ranking:
                        viewPager.setCurrentItem(2, false);
                        titleView.setText("LIVE MATCHES");
                        break;
                    case R.id.nav_news:
                        viewPager.setCurrentItem(3, false);
                        titleView.setText("SCHEDULE");
                        break;
                    case R.id.nav_more:
                        viewPager.setCurrentItem(4, false);
                        titleView.setText("MORE");
                        break;
                }
                // Returning false tells BottomNavigationView not to mark the tapped item as
                // selected. The checked state is set by the page callback below instead.
                return false;
            }
        });
        // onPageScrolled also fires for programmatic setCurrentItem calls without animation, so
        // each menu tap leads here. The callback then checks the menu item for the page now shown;
        // positions outside 0–4 change nothing.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == 0) {
                    bottomNavigation.getMenu().findItem(R.id.nav_home).setChecked(true);
                } else if (position == 1) {
                    bottomNavigation.getMenu().findItem(R.id.nav_match).setChecked(true);
                } else if (position == 2) {
                    bottomNavigation.getMenu().findItem(R.id.nav_ranking).setChecked(true);
                } else if (position == 3) {
                    bottomNavigation.getMenu().findItem(R.id.nav_news).setChecked(true);
                } else if (position == 4) {
                    bottomNavigation.getMenu().findItem(R.id.nav_more).setChecked(true);
                }
            }
        });
        // The adapter is attached after both listeners are registered.
        setupPagerAdapter(viewPager);
    }


    /*initialize activity view*/
    private void initContent() {
        // titleView must be found before setupBottomNavigation, because the menu listener writes
        // to it.
        titleView = findViewById(R.id.titleNameTv);
        setupBottomNavigation();
        liveTabSetting = SharedPrefs.getStringSetting(AdSettingKey.Live_Tab);
        // When Live_Tab is "on", the nav_match item is removed. Its fragment stays at index 1 in
        // the adapter, but with swiping disabled and no menu item for it, the shown code never
        // selects that page.
        if (liveTabSetting.equals("on")) {
            bottomNavigation.getMenu().removeItem(R.id.nav_match);
        }
    }


    /* Setup Fragment to view pager*/
    private void setupPagerAdapter(ViewPager2 viewPager2) {
        // The fragments are kept in fields, and their addFragment order fixes their pager indexes:
        // home 0, match 1, ranking 2, news 3, more 4.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle());

        homeFragment = new HomeFragment();
        matchFragment = new LiveVideoFragment();
        rankingFragment = new RankingFragment();
        newsFragment = new ScheduleFragment();
        moreFragment = new MoreFragment();

        mainPagerAdapter.addFragment(homeFragment);
        mainPagerAdapter.addFragment(matchFragment);
        mainPagerAdapter.addFragment(rankingFragment);
        mainPagerAdapter.addFragment(newsFragment);
        mainPagerAdapter.addFragment(moreFragment);
        viewPager2.setAdapter(mainPagerAdapter);
    }


    /*initialize error dialog box*/
    private void showErrorDialog(String title, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(msg);
        // The dialog cannot be cancelled, so its OK button, which finishes the activity, is the
        // only way to close it.
        alert.setCancelable(false);
        alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert.show();
    }


    @Override
    public void onBackPressed() {
        // System back does not finish directly. It goes through AdHelper, which shows an ad and
        // then finishes.
        AdHelper.showRotatingAdThenFinish(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cbb);
        // The rewarded ad is requested before the checks, so the load starts even when an error
        // dialog follows.
        AdHelper.loadRewardedAd(this);


        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DeviceSecurity.isBlocked()) {
                showErrorDialog(AppConstants.blockedTitle, AppConstants.blockedMessage);
            } else {
                initContent();
            }
        } else {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        }
    }

    /* Share our application with others */
    public void shareAppClick(View v) {

        Intent i = new Intent(Intent.ACTION_SEND);
        // The share text is shareMessage directly followed by shareUrl; no separator is added
        // here.
        i.putExtra(Intent.EXTRA_TEXT, NetworkUtils.shareMessage + NetworkUtils.shareUrl);
        i.setType("text/plain");
        // createChooser lets the user pick the target app for the plain-text ACTION_SEND intent.
        startActivity(Intent.createChooser(i, "Share Using"));

    }
}
