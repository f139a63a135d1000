package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * The recent balls of the live score, one small cell each, in a horizontal list.
 */
public class RecentAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<StringHolder> items;

    public RecentAdapter(List<StringHolder> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_recent_item_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        holder.bind(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
