package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The batting of one scorecard innings: name with how out under it, runs, balls, fours, sixes,
 * strike rate.
 */
public class BattingAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<BattingRow> items;

    public BattingAdapter(List<BattingRow> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_score_row_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        BattingRow b = items.get(position);
        holder.bind(b.getPlayerName(), b.getRuns(), b.getBalls(), b.getFours(), b.getSixes(), b.getStrikeRate());
        holder.note.setText(b.getHowOut());
        holder.note.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
