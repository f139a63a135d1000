/*
 * Drives the main screen under Robolectric and checks its navigation, share, back and blocking
 * paths. Each test picks a data set, builds the activity with buildMain, and reads views by id.
 * assertTab taps a navigation item through tab and then checks the title, the pager page, the
 * selected item and the tab's text; shows searches the view tree recursively for that text.
 * Settings written through SharedPrefs and the MobileAds.testFill flag are static and outlive a
 * test, so tearDown restores them. The dialog tests read the latest AlertDialog that Robolectric
 * recorded and idle the main looper so that posted work runs.
 */
package com.prinevio.cricket.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinevio.cricket.CBB_activity.CBB_MainActivity;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConstants;

/** The main screen on data/lists, started as the start screen's Live button starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @After
    public void tearDown() {
        // testFill is static, so it is reset here or it would carry into the next test in the same
        // run.
        MobileAds.testFill = false;
        // Live_Tab set to on removes the Live Video item, so it goes back to off for later builds.
        SharedPrefs.setStringSetting(AdSettingKey.Live_Tab, "off");
        // Server_Lock set to on makes the screen open on the blocked dialog, so it is reset before
        // the next build.
        SharedPrefs.setStringSetting(AdSettingKey.Server_Lock, "off");
    }

    /**
     * Depth-first search that returns true when the view or any descendant is a TextView whose
     * text equals the string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a plain View makes zero passes and
        // falls through to false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the item: its title and page show, the item is checked (by the page callback), the tab shows the text. */
    private static void assertTab(CBB_MainActivity main, int item, String title, int page, String text) {
        // tab runs first, so the navigation tap has happened before the title, page and selection
        // are read.
        View tab = tab(main, item);
        assertEquals(title, ((TextView) main.findViewById(R.id.titleNameTv)).getText().toString());
        assertEquals(page, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(item, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // The text is awaited rather than asserted at once, since the tab fills in after the tap.
        await(() -> shows(tab, text));
    }

    @Test
    public void eachTabOpensThroughTheNavigationWithItsData() throws Exception {
        serve("lists");
        CBB_MainActivity main = buildMain().setup().get();
        // Swiping is off, so the pager moves only through the navigation items.
        assertFalse(((ViewPager2) main.findViewById(R.id.view_pager)).isUserInputEnabled());
        // Home is visited last, so the return to page 0 is checked after the pager has moved away
        // from it.
        assertTab(main, R.id.nav_match, "LIVE VIDEO", 1, "India v Pakistan");
        assertTab(main, R.id.nav_ranking, "LIVE MATCHES", 2, "Toss at 2 PM");
        assertTab(main, R.id.nav_news, "SCHEDULE", 3, "England v Australia • 1st Test");
        assertTab(main, R.id.nav_more, "MORE", 4, "ICC Ranking Men");
        assertTab(main, R.id.nav_home, "CRICKET LIVE SCORE", 0, "India need 20 runs");
    }

    @Test
    public void liveTabOnRemovesLiveVideo() throws Exception {
        serve("lists");
        // Set before the build, so the menu is created without the Live Video item.
        SharedPrefs.setStringSetting(AdSettingKey.Live_Tab, "on");
        CBB_MainActivity main = buildMain().setup().get();
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getMenu();
        assertNull(menu.findItem(R.id.nav_match));
        // The five items of the first test, minus nav_match, leave four.
        assertEquals(4, menu.size());
        // Live Matches still lands on page 2, so removing the item does not shift the page
        // indices.
        assertTab(main, R.id.nav_ranking, "LIVE MATCHES", 2, "Toss at 2 PM");
    }

    @Test
    public void shareSendsTheAppLinkAndBackFinishesAfterTheRotatingAd() throws Exception {
        serve("lists");
        CBB_MainActivity main = buildMain().setup().get();
        ((ViewGroup) main.findViewById(R.id.titleNameTv).getParent()).getChildAt(1).performClick();
        // The share button is the second child of the title's parent, and its click starts a
        // chooser that wraps the send Intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the message and the URL joined with nothing in between.
        assertEquals(NetworkUtils.shareMessage + NetworkUtils.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        // With testFill on, back first shows an ad dialog instead of finishing straight away.
        MobileAds.testFill = true;
        main.onBackPressed();
        // Idling runs the posted back handling; the ad is up, so the activity is not finishing
        // yet.
        shadowOf(getMainLooper()).idle();
        assertFalse(main.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss(); // the ad
        shadowOf(getMainLooper()).idle();
        // Only after the ad is dismissed and the looper runs does the activity finish.
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a fresh main screen and checks that a dialog with the given title replaced the tabs:
     * the pager has no adapter, and the neutral button finishes the activity once the looper runs.
     */
    private static void assertDialogInsteadOfTabs(String title) {
        CBB_MainActivity main = buildMain().setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertNull(((ViewPager2) main.findViewById(R.id.view_pager)).getAdapter());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void blockedOrOfflineShowsItsDialogAndOkFinishes() {
        awaitRemoteConfig();
        SharedPrefs.setStringSetting(AdSettingKey.Server_Lock, "on");
        // The blocked case is checked while the network is still up.
        assertDialogInsteadOfTabs(AppConstants.blockedTitle);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next build shows the offline title even though Server_Lock
        // is still on, so that title wins when both apply.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertDialogInsteadOfTabs(AppConstants.noNetworkTitle);
    }
}
