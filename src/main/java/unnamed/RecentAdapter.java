package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The recent balls of the live score, one small cell each, in a horizontal list.
 */
public class RecentAdapter extends ScoreRowAdapter<StringHolder> {

    /**
     * The context is not used; every cell is inflated from match_recent_item_cbb.
     */
    public RecentAdapter(List<StringHolder> items, Context context) {
        super(items, R.layout.match_recent_item_cbb);
    }

    @Override
    String[] cells(StringHolder row) {
        // Each ball is a single cell that holds the holder's text as it stands.
        return new String[]{row.getValue()};
    }
}
