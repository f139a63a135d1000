/*
 * Checks the match lists against the "lists" data folders, each with an ad row after every two
 * data rows, so expected adapter counts include those ad rows. Tabs come up through the main
 * screen's navigation, while the key series screen is started directly with its path in the "name"
 * extra. screen is the root that lookups start from, and list waits until the adapter count
 * matches and the first row is laid out. row scrolls to a position and waits for its holder before
 * returning it.
 */
package com.prinevio.cricket.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_activity.CBB_DetailsScoreActivity;
import com.prinevio.cricket.CBB_activity.CBB_KeySeriesDetailsActivity;
import com.prinevio.cricket.CBB_activity.CBB_MainActivity;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConstants;

/** The match lists: key series, the live matches tab and the schedule tab, on data/lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends ServerTest {

    /**
     * Holds either the key series screen or the main screen; color reads resources through it, and
     * the live-match tap reads started activities from it.
     */
    private AppCompatActivity activity;
    /** The screen or tab whose views the test looks up. */
    private View screen;

    /** Serves the folder, with an ad row after every two rows. */
    private void serveLists(String folder) throws Exception {
        serve(folder);
        // The setting is written after serve has waited for the start-up Remote Config copy, so
        // that copy cannot overwrite it.
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, 2);
    }

    /** Opens the tab through the main screen's navigation. */
    private void open(int item) {
        CBB_MainActivity main = buildMain().setup().get();
        activity = main;
        screen = tab(main, item);
    }

    private RecyclerView list(int id, int rows) {
        await(() -> {
            RecyclerView list = screen.findViewById(id);
            // The view is looked up again on each poll, since the tab may not be inflated yet and
            // the list may not have an adapter.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                    && list.findViewHolderForAdapterPosition(0) != null;
        });
        return screen.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets an off-screen position get laid out; the await then runs the looper
        // until its holder exists.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView text(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    private int color(int id) {
        // Reads the colour resource's value so it can be compared with getCurrentTextColor.
        return activity.getResources().getColor(id);
    }

    @Test
    public void keySeriesShowsUpcomingThenCompletedAfterTheTabTap() throws Exception {
        serveLists("lists");
        // The screen reads its title from this static rather than from an extra, so the static is
        // set before the screen starts.
        AppConstants.selectedSeriesTitle = "Asia Cup";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBB_KeySeriesDetailsActivity.class)
                .putExtra("name", "series/asia-cup");
        activity = Robolectric.buildActivity(CBB_KeySeriesDetailsActivity.class, intent).setup().get();
        // This screen is not a tab, so its decor view serves as the lookup root.
        screen = activity.getWindow().getDecorView();
        assertEquals("Asia Cup", ((TextView) activity.findViewById(R.id.titleNameTv)).getText().toString());

        // Two fixtures and the ad row after them; "Live" is live in red, any other status upcoming.
        RecyclerView upcoming = list(R.id.keyScheduleRcvView, 3);
        assertEquals("Asia Cup • 1st Match", text(upcoming, 0, R.id.seriesNameTv).getText().toString());
        assertEquals("India", text(upcoming, 0, R.id.t1NameTv).getText().toString());
        assertEquals("Colombo", text(upcoming, 0, R.id.matchNoteStatusTv).getText().toString());
        assertEquals("live", text(upcoming, 0, R.id.matchStatusTv).getText().toString());
        assertEquals(color(R.color.redColor), text(upcoming, 0, R.id.matchStatusTv).getCurrentTextColor());
        assertEquals("upcoming", text(upcoming, 1, R.id.matchStatusTv).getText().toString());
        assertEquals(color(R.color.scheduleColor), text(upcoming, 1, R.id.matchStatusTv).getCurrentTextColor());

        // The completed tab installs a different adapter; waiting for the adapter instance to
        // change keeps list() from matching the old one.
        activity.findViewById(R.id.completesClick).performClick();
        await(() -> ((RecyclerView) activity.findViewById(R.id.keyScheduleRcvView)).getAdapter() != upcoming.getAdapter());
        // One fixture and no ad row, since the ad only follows the second row.
        RecyclerView completed = list(R.id.keyScheduleRcvView, 1);
        assertEquals("Nepal", text(completed, 0, R.id.t1NameTv).getText().toString());
        assertEquals("230/8", text(completed, 0, R.id.t1ScoreTv).getText().toString());
        assertEquals("Nepal won by 2 runs", text(completed, 0, R.id.matchNoteStatusTv).getText().toString());
        // The completed tab's label turns colorPrimary once it is selected.
        assertEquals(color(R.color.colorPrimary), ((TextView) activity.findViewById(R.id.mCompleteTv)).getCurrentTextColor());
    }

    @Test
    public void liveMatchesTabShowsTheLiveScores() throws Exception {
        serveLists("lists");
        open(R.id.nav_ranking);
        // Three matches with an ad row after the second.
        RecyclerView live = list(R.id.keyScheduleRcvView, 4);
        assertEquals("India", text(live, 0, R.id.t1NameTv).getText().toString());
        assertEquals("180/4", text(live, 0, R.id.t1ScoreTv).getText().toString());
        assertEquals("India need 20 runs", text(live, 0, R.id.matchNoteStatusTv).getText().toString());
        // A "Scheduled" status is coloured, empty scores are hidden, an empty note reads as finished.
        assertEquals(color(R.color.scheduleColor), text(live, 1, R.id.matchStatusTv).getCurrentTextColor());
        assertEquals(View.GONE, text(live, 1, R.id.t1ScoreTv).getVisibility());
        assertEquals("Match Recently Finished", text(live, 3, R.id.matchNoteStatusTv).getText().toString());
    }

    @Test
    public void aLiveMatchRowBelowAnAdRowOpensItsOwnMatch() throws Exception {
        serveLists("lists");
        open(R.id.nav_ranking);
        // Position 3 is the match after the ad row, and the expected "match/103" paths belong to
        // it, so the click must map the adapter position to the right match.
        row(list(R.id.keyScheduleRcvView, 4), 3).performClick();
        // The static is null-checked before equals; waiting for this exact path makes sure this
        // tap's write is the one seen.
        await(() -> AppConstants.selectedMatchUrl != null && AppConstants.selectedMatchUrl.equals("match/103/live"));
        assertEquals("match/103/scorecard", AppConstants.selectedScorecardUrl);
        // The rotating ad (no fill here) comes first, then the details screen.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CBB_DetailsScoreActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void scheduleTabShowsTheUpcomingMatches() throws Exception {
        serveLists("lists");
        open(R.id.nav_news);
        // One upcoming match and no ad row, since ads come only after two rows.
        RecyclerView schedule = list(R.id.upcomingMatchRecyclerView, 1);
        assertEquals("England v Australia • 1st Test", text(schedule, 0, R.id.seriesNameTv).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.noDataShowImg).getVisibility());
    }

    @Test
    public void aScheduleMatchWithoutAStartTimeLeavesTheMatchesBeforeIt() throws Exception {
        serveLists("lists_malformed");
        open(R.id.nav_news);
        // The malformed folder still yields the match that comes before the entry with no start
        // time, and the list shows it.
        RecyclerView schedule = list(R.id.upcomingMatchRecyclerView, 1);
        assertEquals("England v Australia • 1st Test", text(schedule, 0, R.id.seriesNameTv).getText().toString());
    }

    @Test
    public void emptyListsShowTheirNoDataViews() throws Exception {
        serveLists("lists_empty");
        open(R.id.nav_ranking);
        // Each open builds a new main screen and replaces screen, so the second wait looks in the
        // schedule tab.
        await(() -> screen.findViewById(R.id.errorTV).getVisibility() == View.VISIBLE);
        open(R.id.nav_news);
        await(() -> screen.findViewById(R.id.noDataShowImg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aMissingDocumentEndsTheLoadWithNoRows() throws Exception {
        serveLists("lists_empty");
        // With no "name" extra, the screen's request finds no document on the lists_empty server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBB_KeySeriesDetailsActivity.class);
        activity = Robolectric.buildActivity(CBB_KeySeriesDetailsActivity.class, intent).setup().get();
        // The one dialog shown is the progress HUD; the 404 must end it.
        Dialog hud = ShadowDialog.getLatestDialog();
        await(() -> !hud.isShowing());
        RecyclerView upcoming = activity.findViewById(R.id.keyScheduleRcvView);
        // The adapter exists but holds nothing, and the error text stays hidden, unlike the empty
        // live tab.
        assertEquals(0, upcoming.getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.errorTV).getVisibility() == View.VISIBLE);
    }
}
