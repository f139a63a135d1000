package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The bowling of one scorecard innings: name, overs, maidens, runs, wickets, economy.
 */
public class BowlingAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<BowlingRow> items;

    public BowlingAdapter(List<BowlingRow> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_score_row_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        BowlingRow b = items.get(position);
        holder.bind(b.getPlayerName(), b.getOvers(), b.getMaidens(), b.getRuns(), b.getWickets(), b.getEconomy());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
