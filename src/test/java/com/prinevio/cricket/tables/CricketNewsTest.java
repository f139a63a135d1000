/*
 * Tests CBB_CricketNewsActivity against the tables/full and tables/empty data sets, opening the
 * screen with PointTableTest.open and tapping rows with PointTableTest.tap. One test checks the
 * two listed stories and the extras handed to CBB_DetailsNewsActivity. The other checks that a
 * failed load only closes the progress dialog. Glide is torn down after each test, which resets
 * its singleton so the next test starts with a fresh one.
 */
package com.prinevio.cricket.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinevio.cricket.CBB_activity.CBB_CricketNewsActivity;
import com.prinevio.cricket.CBB_activity.CBB_DetailsNewsActivity;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CricketNewsTest extends ServerTest {

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void moreRowListsTheNewsAndATapOpensTheStoryInOthersMode() throws Exception {
        serve("tables/full");
        CBB_CricketNewsActivity activity = PointTableTest.open(CBB_CricketNewsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvNews);
        // The full data set lists two stories; the adapter is null until the answer arrives, hence
        // the null check.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Position 1 is the second story, whose title and extras are checked below.
        Intent next = PointTableTest.tap(activity, list, 1);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tableNewsTitle);
        assertEquals("Eagles name new captain", title.getText().toString());
        assertEquals(CBB_DetailsNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Others", next.getStringExtra("type"));
        assertEquals("eagles-captain", next.getStringExtra("news_url"));
        // The image extra is an absolute URL on the running server.
        assertEquals(server.url() + "/news/story.png", next.getStringExtra("image"));
        assertEquals("11 Dec 2026", next.getStringExtra("date"));
        assertEquals("The squad for the tour is out.", next.getStringExtra("intro"));
    }

    @Test
    public void aFailedLoadClosesTheSpinnerAndListsNothing() throws Exception {
        serve("tables/empty");
        CBB_CricketNewsActivity activity = PointTableTest.open(CBB_CricketNewsActivity.class);
        // The dialog is captured right after open, while the loading spinner is still the latest
        // dialog.
        Dialog hud = ShadowDialog.getLatestDialog();
        await(() -> !hud.isShowing());
        // On failure no adapter is ever set.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvNews)).getAdapter());
    }
}
