package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The batsmen at the crease on the live score: name, runs, balls, fours, sixes, strike rate.
 */
public class BatsmenAdapter extends ScoreRowAdapter<Batsman> {

    public BatsmenAdapter(List<Batsman> items, Context context) {
        // context is unused. The row layout is shared with the batting and bowling adapters.
        super(items, R.layout.match_score_row_cbb);
    }

    @Override
    String[] cells(Batsman row) {
        // The array order is the column order, the same as BattingAdapter's.
        return new String[]{row.getName(), row.getRuns(), row.getBalls(), row.getFours(), row.getSixes(), row.getStrikeRate()};
    }
}
