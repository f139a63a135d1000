package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The bowling of one scorecard innings: name, overs, maidens, runs, wickets, economy.
 */
public class BowlingAdapter extends ScoreRowAdapter<BowlingRow> {

    public BowlingAdapter(List<BowlingRow> items, Context context) {
        super(items, R.layout.match_score_row_cbb);
    }

    @Override
    String[] cells(BowlingRow row) {
        // Reordered from BowlingRow's constructor order into the column order: name, overs,
        // maidens, runs, wickets, economy.
        return new String[]{row.getPlayerName(), row.getOvers(), row.getMaidens(), row.getRuns(), row.getWickets(), row.getEconomy()};
    }
}
