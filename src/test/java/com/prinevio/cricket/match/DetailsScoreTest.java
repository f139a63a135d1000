/*
 * Exercises the match details screen: its Live and Scorecard tabs, the timed reload of a live
 * match, and what happens when a load fails or finishes after the screen is gone. open sets the
 * static AppConstants fields for the match URL, the scorecard URL and the live flag. It then
 * builds and sets up the activity through a controller that is kept in fields, so tests can drive
 * the lifecycle later. The small helpers read text, visibility, recycler rows, item counts and an
 * arrow's drawable resource by view id. Each test starts with the match data served and the
 * tempValue counter cleared, and Glide is torn down after each one.
 */
package com.prinevio.cricket.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.prinevio.cricket.CBB_activity.CBB_DetailsScoreActivity;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class DetailsScoreTest extends ServerTest {

    /**
     * Kept so that tests can call pause, stop and destroy after closing the screen.
     */
    private ActivityController<CBB_DetailsScoreActivity> controller;
    private CBB_DetailsScoreActivity activity;

    @Before
    public void setUp() throws Exception {
        serve("match");
        // Cleared because the page-change check expects exactly one count from this test's own tab
        // switch.
        NetworkUtils.tempValue = 0;
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down stops one test's image loads from
        // reaching the next.
        Glide.tearDown();
    }

    /** What HomeFragment does on a tap of the live slider, for the match path its data gives. */
    private void open(String matchPath, boolean live) {
        AppConstants.selectedMatchUrl = matchPath;
        // Example: live/m1 gives scorecard/m1. replace swaps every occurrence, so a path that
        // contains live twice changes in both places.
        AppConstants.selectedScorecardUrl = matchPath.replace("live", "scorecard");
        AppConstants.isLive = live;
        // The Intent carries no extras, and the m1 and m2 tests differ only in the fields set
        // above, so those fields are assigned before setup.
        controller = Robolectric.buildActivity(CBB_DetailsScoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CBB_DetailsScoreActivity.class)).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String row(int recycler, int position, int cell) {
        RecyclerView list = activity.findViewById(recycler);
        // findViewByPosition returns null for a row that is not laid out, so callers ask only for
        // rows that are on screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(cell)).getText().toString();
    }

    private int count(int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    private int arrow(int id) {
        // Robolectric records the resource a drawable was created from, so the arrow's direction
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveTabShowsTheMatchAndScorecardTabShowsBothInningsThatOpenAndClose() {
        open("live/m1", true);
        // The first team name marks the moment the live data is bound; the other views are then
        // asserted directly.
        await(() -> text(R.id.fragment_live_score_teamName1).equals("IND"));
        assertEquals("245/3 (50)", text(R.id.fragment_live_score_teamScore1));
        assertEquals("AUS need 48 runs in 60 balls", text(R.id.fragment_live_score_status_note));
        assertEquals(View.VISIBLE, visibility(R.id.liveStatusView));
        assertEquals("Live", text(R.id.fragment_live_score_status));
        assertEquals("CRR: 4.95", text(R.id.fragment_live_score_crr));
        assertEquals(2, count(R.id.fragment_live_score_batsmen_recyclerview));
        assertEquals("S Smith", row(R.id.fragment_live_score_batsmen_recyclerview, 0, R.id.rowCell0));
        assertEquals("77", row(R.id.fragment_live_score_batsmen_recyclerview, 0, R.id.rowCell1));
        assertEquals("J Bumrah", row(R.id.fragment_live_score_bowlering_recyclerview, 0, R.id.rowCell0));
        assertEquals("3.75", row(R.id.fragment_live_score_bowlering_recyclerview, 0, R.id.rowCell5));
        assertEquals("Driven through cover for four.", row(R.id.fragment_live_score_commentaries_recyclerview, 0, R.id.rowCell2));
        assertEquals(3, count(R.id.fragment_live_score_recent_recyclerview));
        assertEquals("Venue: Eden Park", text(R.id.fragment_live_score_venue));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("Live", tabs.getTabAt(0).getText());
        assertEquals("Scorecard", tabs.getTabAt(1).getText());
        // Selecting the tab moves the ViewPager, and idling lets the page change and its listener
        // run.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("the page change asks for the rotating ad", 1, NetworkUtils.tempValue);

        // The scorecard fills on its own, so it gets its own wait before its fields are read.
        await(() -> text(R.id.fragment_score_card_batsman_s_name_team_one).equals("IND"));
        assertEquals("245/3 (50)", text(R.id.fragment_score_batsman_card_score_team_one));
        assertEquals("R Sharma", row(R.id.fragment_score_card_recyclerview_batsman_team_one, 0, R.id.rowCell0));
        assertEquals("c Smith b Cummins", row(R.id.fragment_score_card_recyclerview_batsman_team_one, 0, R.id.rowNote));
        assertEquals("Total: 245/3 (50 ov)", text(R.id.fragment_score_card_total_batsman_team_one));
        assertEquals("1-60 (Gill, 12.1 ov)", text(R.id.fragment_score_card_bowling_fall_of_wickets_team_one));
        assertEquals("AUS", text(R.id.fragment_score_card_batsman_s_name_team_two));
        assertEquals("J Bumrah", row(R.id.fragment_score_card_recyclerview_bowling_team_two, 0, R.id.rowCell0));
        assertEquals("Extras: 5", text(R.id.fragment_score_card_extra_batsman_team_two));

        // The first tap collapses team one's innings and turns its arrow up while team two stays
        // open; the second tap restores the innings and the down arrow.
        activity.findViewById(R.id.fragment_constraintLayoutClickTeamOne).performClick();
        assertEquals(View.GONE, visibility(R.id.fragment_score_card_batsman_parent_team_one));
        assertEquals(R.drawable.ic_arrow_up, arrow(R.id.fragment_score_card_batsman_arrow_team_one));
        assertEquals(View.VISIBLE, visibility(R.id.fragment_score_card_batsman_parent_team_two));
        activity.findViewById(R.id.fragment_constraintLayoutClickTeamOne).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.fragment_score_card_batsman_parent_team_one));
        assertEquals(R.drawable.ic_arrow_down, arrow(R.id.fragment_score_card_batsman_arrow_team_one));
    }

    @Test
    public void finishedMatchShowsItsStatusPlaceholderRowsAndNoScorecardAndIsNotRefreshed() throws Exception {
        // Opened as not live, with the finished match's data.
        open("live/m2", false);
        await(() -> text(R.id.fragment_live_score_teamName1).equals("ENG"));
        assertEquals(View.GONE, visibility(R.id.liveStatusView));
        assertEquals("Finished", text(R.id.fragment_live_score_series_no_live));
        assertEquals("an empty batting list shows one placeholder row", "Player",
                row(R.id.fragment_live_score_batsmen_recyclerview, 0, R.id.rowCell0));
        assertEquals("", text(R.id.fragment_live_score_crr));
        assertEquals(View.GONE, visibility(R.id.fragment_live_score_commentaries_text));
        assertEquals(View.GONE, visibility(R.id.fragment_live_score_recent_text));
        // Pull-to-refresh is disabled for this match.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.fragment_live_score_refresh)).isEnabled());

        // This match has no scorecard: the empty text shows, while the scroll view and team two's
        // header stay hidden.
        await(() -> visibility(R.id.fragment_score_card_no_data) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.fragment_score_card_nested_scrollview));
        assertEquals(View.GONE, visibility(R.id.fragment_constraintLayoutClickTeamTwo));

        // no reload follows: with the server gone, a reload would fail and leave the screen
        server.stop();
        // Twenty seconds is longer than the eight-second reload period of the live test, so any
        // scheduled reload would have run by now.
        runFor(20);
        // The screen is still open, so no reload failed and closed it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void liveMatchIsReloadedEveryEightSecondsAndAFailedLoadLeavesTheScreen() {
        open("live/m1", true);
        await(() -> text(R.id.fragment_live_score_teamName1).equals("IND"));
        assertEquals("Enjoy live match. It's auto refresh.", ShadowToast.getTextOfLatestToast());
        // Once the server stops, the next timed reload has nothing to answer it.
        server.stop();
        // Advancing exactly eight seconds fires that reload; its failure finishes the screen and
        // shows the retry toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        await(() -> activity.isFinishing());
        assertEquals("Please try again. Thank you.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedLiveMatchIsNoLongerReloaded() throws Exception {
        open("live/m1", true);
        await(() -> text(R.id.fragment_live_score_teamName1).equals("IND"));
        // Back and a full destroy happen before the server stops. The two eight-second periods
        // that follow have no assertion, so the test passes as long as neither throws.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        server.stop();
        runFor(8);
        runFor(8);
    }

    @Test
    public void liveLoadFailingAfterTheMatchClosedIsDropped() throws Exception {
        // The first load is sent while the silent server holds it, and the screen is destroyed
        // before the try block closes the socket.
        try (ServerSocket silent = silentServer()) {
            open("live/m1", true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first load is sent
            activity.onBackPressed();
            controller.pause().stop().destroy();
        } // closing the server fails the load
        // One second lets the failed load's callback run after destroy; the test passes only if
        // that callback does not throw.
        runFor(1);
    }

    @Test
    public void pullOnTheScorecardEmptiesItsRowsAndAFailedOneStopsTheSpinner() throws Exception {
        // Opened as not live, the case in which the finished-match test shows no timed reload
        // running.
        open("live/m1", false);
        await(() -> text(R.id.fragment_score_card_batsman_s_name_team_one).equals("IND"));
        RecyclerView batting = activity.findViewById(R.id.fragment_score_card_recyclerview_batsman_team_one);
        // Two laid-out rows before the pull, so the drop to zero below is a real change.
        assertEquals(2, batting.getChildCount());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.fragment_score_card__swipe_refresh);
        try (ServerSocket silent = silentServer()) {
            refresh.setRefreshing(true); // as the pull leaves it
            // The silent server holds the reload, so the old rows must be cleared before any
            // answer arrives.
            pull(refresh);
            // runFor(0) runs the pending main-looper work without advancing the clock.
            runFor(0);
            assertEquals("no row of the old load is left shown", 0, batting.getChildCount());
        } // closing the server fails the reload
        // Once the socket closes, the reload fails: the no-data text shows and the spinner stops.
        await(() -> visibility(R.id.fragment_score_card_no_data) == View.VISIBLE);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void missingMatchShowsNoScorecard() {
        // m9 is a match that the served data does not contain.
        open("live/m9", false);
        await(() -> visibility(R.id.fragment_score_card_no_data) == View.VISIBLE);
        assertEquals("This Match Scorecard List \n Not Available!", text(R.id.fragment_score_card_no_data));
        // When the match is missing, the screen also finishes itself.
        await(() -> activity.isFinishing());
    }
}
