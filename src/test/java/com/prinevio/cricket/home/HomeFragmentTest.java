/*
 * Exercises the home tab of the main screen against the data server: the live-score slider, top
 * stories, more news, key series, the taps that start detail screens, pull-to-refresh, failing
 * loads and a lost network. host starts the main screen and returns the tab's refresh layout;
 * hostLoaded also waits until the adapters hold the served counts. tap waits for the
 * started-activity intent and then consumes it, so each later tap sees only its own. Several
 * assertions read the AppConstants statics that a tap writes, and Glide is torn down after each
 * test.
 */
package com.prinevio.cricket.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.prinevio.cricket.CBB_activity.CBB_DetailsNewsActivity;
import com.prinevio.cricket.CBB_activity.CBB_DetailsScoreActivity;
import com.prinevio.cricket.CBB_activity.CBB_KeySeriesDetailsActivity;
import com.prinevio.cricket.CBB_activity.CBB_MainActivity;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    /**
     * Set by host and, in the offline test, replaced by the second main screen; tap and the
     * connectivity lookup read it.
     */
    private CBB_MainActivity activity;

    @After
    public void tearDownGlide() {
        // Glide keeps a process-wide singleton; tearing it down keeps one test's loads and caches
        // from reaching the next.
        Glide.tearDown();
    }

    /** Opens the home tab through the main screen's navigation. */
    private View host() {
        activity = buildMain().setup().get();
        // Later lookups start from this layout, and the refresh tests cast it to
        // SwipeRefreshLayout.
        return tab(activity, R.id.nav_home).findViewById(R.id.pullToRefresh);
    }

    private View hostLoaded() {
        View home = host();
        // The wait ends once the slider holds three matches, key series holds two, and more news
        // holds at least one item; top stories is not part of the condition. These are adapter
        // counts, not laid-out children.
        await(() -> rows(home, R.id.headerCoverRcv) == 3 && rows(home, R.id.keySeriesRcv) == 2
                && rows(home, R.id.moreNewsRecyclerView) > 0);
        return home;
    }

    private static int rows(View home, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as zero rows, so await can poll before the fragment
        // sets its adapters.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(View home, int list, int position) {
        RecyclerView recycler = home.findViewById(list);
        // Idling lets a pending layout pass place the rows; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and .itemView would then throw a
        // NullPointerException.
        shadowOf(getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the screen it starts (after the rotating ad's no-fill). */
    private Intent tap(View home, int list, int position) {
        row(home, list, position).performClick();
        // peek waits without consuming; getNextStartedActivity then removes the intent, so the
        // next tap's wait needs a new start.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheServersDataAndEachTapOpensItsScreen() throws Exception {
        serve("home");
        View home = hostLoaded();

        View live = row(home, R.id.headerCoverRcv, 0);
        assertEquals("Test Cup 2024", text(live, R.id.seriesNameTv));
        assertEquals("Alpha", text(live, R.id.t1NameTv));
        assertEquals("159/8", text(live, R.id.t2ScoreTv));
        assertEquals(View.VISIBLE, home.findViewById(R.id.promotionSliderView).getVisibility());
        assertEquals("Alpha win the opener", text(row(home, R.id.topStoriesRecyclerView, 0), R.id.newsTitleTv));
        assertEquals("Delta tour confirmed", text(row(home, R.id.moreNewsRecyclerView, 0), R.id.newsTitleTv));
        assertEquals("Test Trophy", text(row(home, R.id.keySeriesRcv, 1), R.id.seriesTitleTv));

        // A slider tap stores the match path, the scorecard path and the live flag in AppConstants
        // statics rather than in intent extras.
        Intent score = tap(home, R.id.headerCoverRcv, 0);
        assertEquals(CBB_DetailsScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("live/m1", AppConstants.selectedMatchUrl);
        assertEquals("scorecard/m1", AppConstants.selectedScorecardUrl);
        assertTrue(AppConstants.isLive);

        Intent news = tap(home, R.id.topStoriesRecyclerView, 0);
        assertEquals(CBB_DetailsNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("HOME", news.getStringExtra("type"));
        assertEquals("story-1", news.getStringExtra("newsUrl"));
        // The extra holds the full address: the server's base URL plus the image path from the
        // data.
        assertEquals(server.url() + "/img/news.png", news.getStringExtra("newsImage"));
        assertEquals("Alpha win the opener", news.getStringExtra("title"));

        Intent series = tap(home, R.id.keySeriesRcv, 1);
        assertEquals(CBB_KeySeriesDetailsActivity.class.getName(), series.getComponent().getClassName());
        // The series screen gets its path in the "name" extra, and its title through the
        // AppConstants.selectedSeriesTitle static.
        assertEquals("series/test-trophy", series.getStringExtra("name"));
        assertEquals("Test Trophy", AppConstants.selectedSeriesTitle);
    }

    @Test
    public void aTapOnANewsRowPastAdRowsOpensThatStory() throws Exception {
        serve("home");
        // With Native_Ad_List at 1, an ad row follows each story, so story n (counting from 1)
        // sits at adapter position 2(n − 1); story 3 is at position 4. In the same way, more-news
        // position 2 holds that list's second story.
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, 1);
        View home = hostLoaded();

        // rows: story 1, ad, story 2, ad, story 3, ad
        assertEquals(6, rows(home, R.id.topStoriesRecyclerView));
        assertEquals("Gamma captain rested", text(row(home, R.id.topStoriesRecyclerView, 4), R.id.newsTitleTv));
        assertEquals("story-3", tap(home, R.id.topStoriesRecyclerView, 4).getStringExtra("newsUrl"));
        assertEquals("New stadium opens", tap(home, R.id.moreNewsRecyclerView, 2).getStringExtra("title"));
    }

    @Test
    public void sliderRowsShowLiveStartsSoonAndFinishedMatches() throws Exception {
        // The default zone is set to UTC so the formatted play date is fixed, and the finally
        // block restores it for later tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            serve("home");
            RecyclerView.Adapter adapter = ((RecyclerView) hostLoaded().findViewById(R.id.headerCoverRcv)).getAdapter();
            View[] rows = new View[3];
            for (int i = 0; i < 3; i++) {
                // Each position is bound into a fresh holder with a throwaway FrameLayout parent
                // and view type 0, so all three slider rows can be read whatever the slider has
                // laid out.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
                adapter.bindViewHolder(holder, i);
                rows[i] = holder.itemView;
            }

            assertEquals("Live", text(rows[0], R.id.matchStatusTv));
            assertEquals("Alpha need 40 runs", text(rows[0], R.id.matchNoteStatusTv));
            assertEquals("14'th Nov, 2023 - 10:13 PM", text(rows[0], R.id.matchPlayDateTv));

            assertEquals("Preview", text(rows[1], R.id.matchStatusTv));
            assertEquals(Color.parseColor("#009270"), ((TextView) rows[1].findViewById(R.id.matchStatusTv)).getCurrentTextColor());
            // The expected start time is formatted with the same pattern under the UTC default,
            // rather than written out as text.
            assertEquals("Starts at: " + new SimpleDateFormat("hh:mm aa").format(new Date(1700003600000L)),
                    text(rows[1], R.id.matchNoteStatusTv));
            // A row for a match that has not started hides the first team's score and the second
            // team's overs.
            assertEquals(View.GONE, rows[1].findViewById(R.id.t1ScoreTv).getVisibility());
            assertEquals(View.GONE, rows[1].findViewById(R.id.team2Over).getVisibility());

            assertEquals("Result", text(rows[2], R.id.matchStatusTv));
            assertEquals("Match Recently Finished", text(rows[2], R.id.matchNoteStatusTv));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pullToRefreshReloadsAndHidesEmptyLists() throws Exception {
        serve("home");
        View home = hostLoaded();
        // The tab already shows loaded rows, so the reload from the empty folder must hide the
        // sections it filled.
        serveAgain("home/empty");

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home;
        refresh.setRefreshing(true); // as the pull leaves it
        // pull only calls the refresh listener, as the end of the gesture would; it does not set
        // the refreshing flag, which is why the line above sets it.
        pull(refresh);
        await(() -> home.findViewById(R.id.promotionSliderView).getVisibility() == View.GONE
                && home.findViewById(R.id.moreNewsView).getVisibility() == View.GONE);
        assertEquals(View.GONE, home.findViewById(R.id.topStoriesView).getVisibility());
        // The spinner must be cleared once the empty load has completed.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aFailedOrMalformedRefreshEndsTheSpinnerAndLeavesNoStaleRows() throws Exception {
        serve("home");
        View home = hostLoaded();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home;
        // No documents, then a live score whose timestamp is not a number.
        for (String folder : new String[] {"home/missing", "home/malformed"}) {
            serveAgain(folder);
            refresh.setRefreshing(true); // as the pull leaves it
            pull(refresh);
            await(() -> !refresh.isRefreshing());
            // Idling after the spinner stops lets a pending layout pass remove rows. Child counts
            // rather than adapter counts are checked, so rows still attached are caught.
            shadowOf(getMainLooper()).idle();
            // No row is left on screen for an item the cleared lists no longer hold.
            for (int list : new int[] {R.id.headerCoverRcv, R.id.topStoriesRecyclerView, R.id.moreNewsRecyclerView}) {
                assertEquals(0, ((RecyclerView) home.findViewById(list)).getChildCount());
            }
        }
    }

    @Test
    public void serverErrorsAndOfflineLeaveTheTabEmpty() throws Exception {
        serve("home/missing"); // no documents: each request ends in its error listener
        View home = host();
        // The latest dialog right after the tab opens is the loading one; once it hides, the loads
        // have ended in their error listeners.
        Dialog hud = ShadowDialog.getLatestDialog(); // shown by the loads
        await(() -> !hud.isShowing());
        assertEquals(View.GONE, home.findViewById(R.id.promotionSliderView).getVisibility());

        // The network goes after the main screen's own check, before the tab comes up.
        ActivityController<CBB_MainActivity> main = buildMain().create();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = main.start().postCreate(null).resume().visible().get();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The alert is identified by its title, AppConstants.noNetworkTitle.
        assertEquals(AppConstants.noNetworkTitle, shadowOf(dialog).getTitle().toString());
        // The negative button finishes the activity, which isFinishing shows once the looper has
        // run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
