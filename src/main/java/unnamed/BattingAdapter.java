package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The batting of one scorecard innings: name with how out under it, runs, balls, fours, sixes,
 * strike rate.
 */
public class BattingAdapter extends ScoreRowAdapter<BattingRow> {

    public BattingAdapter(List<BattingRow> items, Context context) {
        super(items, R.layout.match_score_row_cbb);
    }

    @Override
    String[] cells(BattingRow row) {
        // Same cell order as BatsmenAdapter, so the shared row layout lines up.
        return new String[]{row.getPlayerName(), row.getRuns(), row.getBalls(), row.getFours(), row.getSixes(), row.getStrikeRate()};
    }

    @Override
    String note(BattingRow row) {
        // Among these score adapters, only batting overrides note. The text is passed on exactly
        // as stored in the row.
        return row.getHowOut();
    }
}
