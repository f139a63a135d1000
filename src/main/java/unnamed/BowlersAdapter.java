package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The bowlers on the live score: name, overs, maidens, runs, wickets, economy.
 */
public class BowlersAdapter extends ScoreRowAdapter<Bowler> {

    public BowlersAdapter(List<Bowler> items, Context context) {
        // context is unused. Rows use the same six-cell layout as the batting lists.
        super(items, R.layout.match_score_row_cbb);
    }

    @Override
    String[] cells(Bowler row) {
        return new String[]{row.getName(), row.getOvers(), row.getMaidens(), row.getRuns(), row.getWickets(), row.getEconomy()};
    }
}
