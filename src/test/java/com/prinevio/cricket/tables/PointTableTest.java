package com.prinevio.cricket.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_activity.CBB_PointTableActivity;
import com.prinevio.cricket.CBB_activity.CBB_PointTableDetails2Activity;
import com.prinevio.cricket.CBB_activity.CBB_PointTableDetailsActivity;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest extends ServerTest {

    /**
     * Extras are taken pairwise as key and value: open(X, "name", "Cup", "url", "cup") puts
     * name=Cup and url=cup. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row at this adapter position and waits for the screen it starts. */
    static Intent tap(Activity activity, RecyclerView list, int position) {
        NetworkUtils.tempValue = 0;
        // The view holder exists only once that row is laid out, so the wait comes before the
        // click.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] next = new Intent[1];
        // The one-element array carries the found intent out of the lambda.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String text(RecyclerView list, int position, int cell) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row is either a single TextView, in which case cell is ignored, or a ViewGroup whose
        // cell-th child is a TextView.
        return ((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(cell))).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so both INVISIBLE and GONE give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void moreRowOpensTheListAndATapAfterTheAdRowsOpensThatTable() throws Exception {
        serve("tables/full");
        // With Native_Ad_List at 1 the list holds 6 items, and the table at position 4 comes after
        // the ad rows.
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, 1);
        CBB_PointTableActivity activity = open(CBB_PointTableActivity.class);
        RecyclerView list = activity.findViewById(R.id.ptbTableRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 6);

        Intent next = tap(activity, list, 4);
        assertEquals("Champions Trophy 2026", text(list, 4, 0));
        assertEquals(CBB_PointTableDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Champions Trophy 2026", next.getStringExtra("name"));
        assertEquals("trophy", next.getStringExtra("url"));
    }

    @Test
    public void detailsShowOneTableForValueOneAndGroupsOtherwise() throws Exception {
        serve("tables/full");
        // The league answer takes the single-table branch: detailsLayoutView shows and
        // groupLayoutView stays hidden.
        CBB_PointTableDetailsActivity single = open(CBB_PointTableDetailsActivity.class, "name", "Premier League 2026", "url", "league");
        RecyclerView rows = single.findViewById(R.id.detailsPointRecView);
        await(() -> shown(single, R.id.detailsLayoutView));
        assertFalse(shown(single, R.id.groupLayoutView));
        assertEquals("Premier League 2026", ((TextView) single.findViewById(R.id.tvCategoryName)).getText().toString());
        await(() -> rows.findViewHolderForAdapterPosition(2) != null);
        // Cells 0, 1 and 8 of the third row are read from the served table.
        assertEquals("3", text(rows, 2, 0));
        assertEquals("Eagles", text(rows, 2, 1));
        assertEquals("-1.480", text(rows, 2, 8));

        CBB_PointTableDetailsActivity groups = open(CBB_PointTableDetailsActivity.class, "name", "World Cup 2026", "url", "cup");
        await(() -> shown(groups, R.id.groupLayoutView));
        assertFalse(shown(groups, R.id.detailsLayoutView));
        // Tapping group row 1 forwards its id g2, the parent url under the key mUlr, and the group
        // name.
        Intent next = tap(groups, groups.findViewById(R.id.groupPointRcvView), 1);
        assertEquals(CBB_PointTableDetails2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2", next.getStringExtra("id"));
        assertEquals("cup", next.getStringExtra("mUlr"));
        assertEquals("Group B", next.getStringExtra("name"));
    }

    @Test
    public void aGroupShowsItsOwnTable() throws Exception {
        serve("tables/full");
        CBB_PointTableDetails2Activity activity = open(CBB_PointTableDetails2Activity.class, "id", "g2", "mUlr", "cup", "name", "Group B");
        RecyclerView rows = activity.findViewById(R.id.detailsPointRecView);
        await(() -> shown(activity, R.id.detailsLayoutView) && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Group B", ((TextView) activity.findViewById(R.id.titleNameTv)).getText().toString());
        assertEquals("Falcons", text(rows, 0, 1));
        assertEquals("2", text(rows, 1, 0));
        assertEquals("Sharks", text(rows, 1, 1));
    }

    @Test
    public void emptyAnswersShowTheNoTableTextAndErrorsOnlyCloseTheSpinner() throws Exception {
        serve("tables/empty");
        CBB_PointTableActivity list = open(CBB_PointTableActivity.class);
        await(() -> shown(list, R.id.errorTv));
        assertFalse(shown(list, R.id.ptbTableRecyclerView));

        serveAgain("tables/full");
        // After serveAgain, the "empty" table opens its details layout but shows the no-table text
        // in place of the rows.
        CBB_PointTableDetailsActivity empty = open(CBB_PointTableDetailsActivity.class, "name", "Empty", "url", "empty");
        await(() -> shown(empty, R.id.detailsLayoutView));
        assertFalse(shown(empty, R.id.m1LinearLayout));
        assertTrue(shown(empty, R.id.noPointTable));

        CBB_PointTableDetailsActivity missing = open(CBB_PointTableDetailsActivity.class, "name", "Missing", "url", "missing");
        // The "missing" answer fails, so the spinner is captured immediately and then only closes,
        // with neither layout shown.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertNotNull(hud);
        await(() -> !hud.isShowing());
        assertFalse(shown(missing, R.id.detailsLayoutView));
        assertFalse(shown(missing, R.id.groupLayoutView));
    }

    @Test
    public void anEmptyGroupListClosesTheSpinnerAndShowsTheNoTableText() throws Exception {
        serve("tables/groupless");
        CBB_PointTableDetailsActivity groups = open(CBB_PointTableDetailsActivity.class, "name", "Cup", "url", "groupless");
        Dialog hud = ShadowDialog.getLatestDialog();
        // A groupless answer takes the same path as an empty table: the spinner closes and the
        // no-table text shows.
        await(() -> !hud.isShowing());
        assertTrue(shown(groups, R.id.detailsLayoutView) && shown(groups, R.id.noPointTable));
        assertFalse(shown(groups, R.id.groupLayoutView) || shown(groups, R.id.m1LinearLayout));
    }
}
