package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The bowlers on the live score: name, overs, maidens, runs, wickets, economy.
 */
public class BowlersAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<Bowler> items;

    public BowlersAdapter(List<Bowler> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_score_row_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        Bowler b = items.get(position);
        holder.bind(b.getName(), b.getOvers(), b.getMaidens(), b.getRuns(), b.getWickets(), b.getEconomy());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
