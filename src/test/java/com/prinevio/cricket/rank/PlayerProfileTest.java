/*
 * Walks a ranking row into the player profile and checks the profile's three tabs, reusing page,
 * assertRows and assertRowOpensProfile from RankingsTest. The first test builds the profile from
 * the exact Intent the ranking row started. The other two set the static playerProfileUrl and
 * build the profile with no Intent. assertRow waits until the list has laid out enough rows, then
 * compares one row's five cells column by column.
 */
package com.prinevio.cricket.rank;

import static com.prinevio.cricket.rank.RankingsTest.assertRowOpensProfile;
import static com.prinevio.cricket.rank.RankingsTest.assertRows;
import static com.prinevio.cricket.rank.RankingsTest.page;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_activity.CBB_ICCRankingManActivity;
import com.prinevio.cricket.CBB_activity.CBB_PlayerProfileActivity;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConstants;
import unnamed.BatsmanListFragment;
import unnamed.InfoFragment;
import unnamed.PlayerBattingFragment;
import unnamed.PlayerBowlingInfoFragment;

/**
 * The player profile on data/rank: opened from a ranking row, it shows that player's info,
 * batting and bowling; a player with no record gets the placeholder table, a missing one the
 * error text, and one with five career entries (data/rank_five) the first four.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest extends ServerTest {

    /** Robolectric creates no provider by itself: Picasso.get() needs its own. */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void aRankingRowOpensThatPlayersProfile() throws Exception {
        serve("rank");
        AppCompatActivity ranking = Robolectric.buildActivity(CBB_ICCRankingManActivity.class).setup().get();
        View batsmen = page(ranking, 0, BatsmanListFragment.class);
        assertRows(batsmen, R.id.tvPlayerName, "Test Bat");
        // The returned Intent is the one the row started, so the profile gets whatever it carried.
        Intent intent = assertRowOpensProfile(ranking, batsmen, "Test Bat");

        AppCompatActivity profile = Robolectric.buildActivity(CBB_PlayerProfileActivity.class, intent).setup().get();
        TextView name = page(profile, 0, InfoFragment.class).findViewById(R.id.tvPlayerName);
        assertEquals("Test Bat", name.getText().toString());

        View batting = page(profile, 1, PlayerBattingFragment.class);
        // The columns after the title are Test, ODI, T20 and IPL, and "--" marks a format with no
        // value.
        assertRow(batting, 0, "Matches", "12", "40", "--", "--");
        assertRow(batting, 3, "Runs", "900", "900", "--", "--");
        assertRow(page(profile, 2, PlayerBowlingInfoFragment.class), 4, "Wickets", "30", "--", "--", "--");
    }

    @Test
    public void noRecordShowsPlaceholdersAndAMissingPlayerTheError() throws Exception {
        serve("rank");
        // Set directly instead of tapping a row: p/2 is the player with no record.
        AppConstants.playerProfileUrl = "https://www.cricbuzz.com/p/2";
        AppCompatActivity profile = Robolectric.buildActivity(CBB_PlayerProfileActivity.class).setup().get();
        View batting = page(profile, 1, PlayerBattingFragment.class);
        assertRow(batting, 0, "Matches", "--", "--", "--", "--");
        // Even with no record, the batting table still has 13 rows.
        assertEquals(13, ((RecyclerView) batting.findViewById(R.id.rvList)).getAdapter().getItemCount());

        TextView error = page(profile, 2, PlayerBowlingInfoFragment.class).findViewById(R.id.errorTV);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be found. Please try again after some time!!", error.getText().toString());
    }

    @Test
    public void aPlayerWithFiveCareerEntriesGetsTheFirstFour() throws Exception {
        serve("rank_five");
        AppConstants.playerProfileUrl = "https://www.cricbuzz.com/p/5";
        AppCompatActivity profile = Robolectric.buildActivity(CBB_PlayerProfileActivity.class).setup().get();
        // All four formats are filled here, unlike the first test where T20 and IPL show "--".
        assertRow(page(profile, 1, PlayerBattingFragment.class), 0, "Matches", "12", "40", "60", "14");
        assertRow(page(profile, 2, PlayerBowlingInfoFragment.class), 4, "Wickets", "30", "50", "70", "15");
    }

    private static void assertRow(View page, int row, String... cells) {
        RecyclerView list = page.findViewById(R.id.rvList);
        // getChildCount counts only laid-out rows, so the wait lasts until the wanted row exists;
        // the adapter check avoids reading an unbound list.
        await(() -> list.getAdapter() != null && list.getChildCount() > row);
        View item = list.getChildAt(row);
        // The ids follow the order of cells: title, Test, ODI, T20, IPL. cells needs at least five
        // values or the indexing throws.
        int[] ids = {R.id.tvTitle, R.id.tvTest, R.id.tvOdi, R.id.tvT20, R.id.tvIpl};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(cells[i], ((TextView) item.findViewById(ids[i])).getText().toString());
        }
    }
}
