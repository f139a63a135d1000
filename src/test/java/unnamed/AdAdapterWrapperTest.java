/*
 * Checks under Robolectric that AdAdapterWrapper, built around a plain adapter of text rows, puts
 * an ad row after every third content row, with the interval stored through SharedPrefs, and that
 * it follows later changes of the wrapped adapter. The wrapped list is laid out in a set-up
 * activity, and shown turns its rows into one string to compare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.ServerTest;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterWrapperTest {

    /**
     * A copy in an ArrayList, because the test appends to it and the fixed-size list from
     * Arrays.asList would throw on addAll.
     */
    private final List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));

    /**
     * Reads rows on every call, so rows appended later show up once the adapter is notified.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rowAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    /** The rows as shown: the row's text, or "ad" for an ad row. */
    private static String shown(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Needs every position laid out; a row off screen has no holder and this would throw.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Content rows are the TextViews made by rowAdapter; an ad row is known by its
            // native_ad_container, and any other view shows as "?".
            out.append(row instanceof TextView ? ((TextView) row).getText()
                    : row.findViewById(R.id.native_ad_container) != null ? "ad" : "?").append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void putsAnAdRowEveryNativeAdListItems() {
        ServerTest.awaitRemoteConfig();
        // With an interval of 3, seven rows get ads after c and f; nine rows add one after i,
        // twelve items in all.
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, 3);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(AdAdapterWrapper.Builder.create(rowAdapter, activity).build());
        // Runs the layout and any answers posted to the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a b c ad d e f ad g", shown(list));

        // the wrapped adapter's changes reach the list
        rows.addAll(Arrays.asList("h", "i"));
        rowAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a b c ad d e f ad g h i ad", shown(list));
    }
}
