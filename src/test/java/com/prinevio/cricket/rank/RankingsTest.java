/*
 * Drives the men's and women's ICC ranking screens through their tabs and format buttons, and
 * through the failure paths: a missing ranking, a short index, a reload after a failure and an
 * answer that arrives after the screen is gone. page selects a tab and waits for that tab's
 * fragment to have a view. assertRows waits for a fully bound list and compares its texts in
 * order. assertRowOpensProfile taps the first row and checks the started Intent and the static
 * player fields. These three helpers are package-visible, so PlayerProfileTest reuses them.
 */
package com.prinevio.cricket.rank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingManActivity;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingWomanActivity;
import com.prinevio.cricket.CBB_activity.CBB_PlayerProfileActivity;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AllRoundersFragment;
import unnamed.AppConstants;
import unnamed.BatsmanListFragment;
import unnamed.BowlersFragment;
import unnamed.TeamsFragment;
import unnamed.WomanBatsmanFragment;
import unnamed.WomenAllRoundersFragment;
import unnamed.WomenBowlersFragment;
import unnamed.WomenTeamsFragment;

/**
 * The ICC ranking screens on data/rank: each tab, its format switch (the split by the "index"
 * serials), a row tap into the profile, and the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest extends ServerTest {

    /** Robolectric creates no provider by itself: Picasso.get() needs its own. */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void menTabsSplitByIndexAndRowsOpenTheProfile() throws Exception {
        serve("rank");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup().get();

        View page = page(activity, 0, BatsmanListFragment.class);
        assertRows(page, R.id.tvPlayerName, "Test Bat");
        // The first row is tapped before any format switch, so the TEST row is the one opened.
        assertRowOpensProfile(activity, page, "Test Bat");
        // click returns the same page view, so the row check reads that page after the button tap.
        assertRows(click(page, R.id.odiBtnClick), R.id.tvPlayerName, "Odi Bat");
        assertRows(click(page, R.id.t20BtnClick), R.id.tvPlayerName, "T20 Bat");

        page = page(activity, 1, BowlersFragment.class);
        assertRows(page, R.id.tvPlayerName, "Test Bowl");
        assertRowOpensProfile(activity, page, "Test Bowl");
        assertRows(click(page, R.id.odiBtnClick), R.id.tvPlayerName, "Odi Bowl");
        assertRows(click(page, R.id.t20BtnClick), R.id.tvPlayerName, "T20 Bowl");

        // The ODI and T20 buttons of this page parse a hidden colour string, so only TEST loads.
        page = page(activity, 2, AllRoundersFragment.class);
        assertRows(page, R.id.tvPlayerName, "Test AR");
        assertRowOpensProfile(activity, page, "Test AR");

        page = page(activity, 3, TeamsFragment.class);
        assertRows(page, R.id.tvTeamName, "Test Team");
        assertRows(click(page, R.id.odiBtnClick), R.id.tvTeamName, "Odi Team");
        assertRows(click(page, R.id.t20BtnClick), R.id.tvTeamName, "T20 Team");
    }

    @Test
    public void womenTabsSplitOdiAndT20AndRowsOpenTheProfile() throws Exception {
        serve("rank");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingWomanActivity.class).setup().get();

        View page = page(activity, 0, WomanBatsmanFragment.class);
        // The women's pages open on ODI, and the button with the test id switches them to T20.
        assertRows(page, R.id.tvPlayerName, "Odi Bat W");
        assertRowOpensProfile(activity, page, "Odi Bat W");
        assertRows(click(page, R.id.testBtnClick), R.id.tvPlayerName, "T20 Bat W");

        // Bowlers and all-rounders filter by a hidden format string: every row is shown.
        page = page(activity, 1, WomenBowlersFragment.class);
        // Both formats appear in a single list, ODI first and then T20.
        assertRows(page, R.id.tvPlayerName, "Odi Bowl W", "T20 Bowl W");
        assertRowOpensProfile(activity, page, "Odi Bowl W");

        page = page(activity, 2, WomenAllRoundersFragment.class);
        assertRows(page, R.id.tvPlayerName, "Odi AR W", "T20 AR W");
        assertRowOpensProfile(activity, page, "Odi AR W");

        page = page(activity, 3, WomenTeamsFragment.class);
        assertRows(page, R.id.tvTeamName, "Odi Team W");
        assertRows(click(page, R.id.testBtnClick), R.id.tvTeamName, "T20 Team W");
    }

    @Test
    public void aMissingRankingShowsTheServerError() throws Exception {
        serve("rank-none");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup().get();
        TextView error = page(activity, 0, BatsmanListFragment.class).findViewById(R.id.errorTV);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be found. Please try again after some time!!", error.getText().toString());
    }

    @Test
    public void twoQuickTabTapsShowOnlyTheLastTab() throws Exception {
        serve("rank");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingWomanActivity.class).setup().get();
        View page = page(activity, 0, WomanBatsmanFragment.class);
        assertRows(page, R.id.tvPlayerName, "Odi Bat W");
        // The T20 tap is followed at once by the ODI tap, with no wait between them, so only the
        // ODI rows may show when both loads finish.
        click(page, R.id.testBtnClick);
        assertRows(click(page, R.id.odiBtnClick), R.id.tvPlayerName, "Odi Bat W");
    }

    @Test
    public void aShortIndexClosesTheSpinner() throws Exception {
        serve("rank-short");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup().get();
        page(activity, 0, BatsmanListFragment.class);
        // The parse error takes the JSON error's path: a toast, and the spinners close.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Every dialog shown so far must be closed, not only the latest one.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void aLoadAfterAFailureHidesTheError() throws Exception {
        serve("rank-none");
        AppCompatActivity activity = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup().get();
        // The Teams page on the missing data shows its error first.
        View page = page(activity, 3, TeamsFragment.class);
        await(() -> page.findViewById(R.id.errorTV).getVisibility() == View.VISIBLE);
        // The data set is switched while the page is open, so the next button tap loads real rows.
        serveAgain("rank");
        assertRows(click(page, R.id.odiBtnClick), R.id.tvTeamName, "Odi Team");
        // The earlier error text is hidden again once the rows load.
        assertEquals(View.GONE, page.findViewById(R.id.errorTV).getVisibility());
    }

    @Test
    public void aFailedAnswerToALeftScreenIsDropped() throws Exception {
        serve("rank-none");
        // A server that answers nothing until it closes, after the screen is gone.
        try (ServerSocket silent = silentServer()) {
            // Built, given its tab and destroyed inside the try block, so the request is still
            // pending when the screen goes.
            ActivityController<CBB_ICCRankingManActivity> controller = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup();
            page(controller.get(), 0, BatsmanListFragment.class);
            controller.pause().stop().destroy();
        }
        // The refused request fails now, after the screen is gone: its answer must not reach it.
        runFor(0);
    }

    /** Selects the tab and returns the view of its page once it is there. */
    static View page(AppCompatActivity activity, int tab, Class<? extends Fragment> type) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // A lambda cannot assign a local variable, so the match is stored in a one-element array.
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once it has a view. The loop keeps the last match, so a
                // later instance of the same type wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    private static View click(View page, int id) {
        page.findViewById(id).performClick();
        return page;
    }

    /** Waits until the list shows rows, then compares their texts. */
    static void assertRows(View page, int textId, String... expected) {
        // Pages use either rvList or rvCategory, and rvList is chosen when the page has one.
        RecyclerView list = page.findViewById(page.findViewById(R.id.rvList) != null ? R.id.rvList : R.id.rvCategory);
        List<String> texts = new ArrayList<>();
        await(() -> {
            // The list is cleared on each poll, so texts from an earlier, partial pass are not
            // kept.
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
            }
            // The wait ends only when every adapter item is laid out; an empty list keeps it
            // waiting.
            return !texts.isEmpty() && list.getChildCount() == list.getAdapter().getItemCount();
        });
        // The texts must match the expected names exactly and in the same order.
        assertEquals(Arrays.asList(expected), texts);
    }

    /** Taps the first row: the profile starts with that player handed over. */
    static Intent assertRowOpensProfile(Activity activity, View page, String name) {
        // Cleared first, so the URL check below proves that this tap set it.
        AppConstants.playerProfileUrl = null;
        ((RecyclerView) page.findViewById(R.id.rvCategory)).getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CBB_PlayerProfileActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(name, AppConstants.playerName);
        // Every caller expects these same profile and image URLs for the first row it taps.
        assertEquals("https://www.cricbuzz.com/p/1", AppConstants.playerProfileUrl);
        assertEquals("https://www.cricbuzz.com/i/1.png", AppConstants.playerImageUrl);
        return started[0];
    }
}
