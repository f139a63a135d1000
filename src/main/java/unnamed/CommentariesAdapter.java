package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Ball-by-ball commentary on the live score: the over, the score at that ball, and the text.
 */
public class CommentariesAdapter extends RecyclerView.Adapter<ScoreRowHolder> {
    private List<Commentary> items;

    public CommentariesAdapter(List<Commentary> items, Context context) {
        this.items = items;
    }

    @Override
    public ScoreRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_commentary_item_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreRowHolder holder, int position) {
        Commentary c = items.get(position);
        holder.bind(c.getOver(), c.getScore(), c.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
