package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The batsmen at the crease on the live score: name, runs, balls, fours, sixes, strike rate.
 */
public class BatsmenAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<Batsman> items;

    public BatsmenAdapter(List<Batsman> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_score_row_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        Batsman b = items.get(position);
        holder.bind(b.getName(), b.getRuns(), b.getBalls(), b.getFours(), b.getSixes(), b.getStrikeRate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
