/*
 * Draws a point table from TeamStanding rows, putting each row's values into the children of the
 * inflated row layout by index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * A point table: one team a row, its cells in the columns of the table's header.
 */
public class TeamStandingAdapter extends RecyclerView.Adapter<TeamStandingAdapter.ViewHolder> {

    private final List<TeamStanding> rows;

    public TeamStandingAdapter(Context context, List<TeamStanding> rows) {
        this.rows = rows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_standing_item_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // cells has nine values, from rank to net run rate, and value i goes to child i. The
        // layout root must therefore be a ViewGroup whose first nine children are TextViews;
        // otherwise the cast fails, or getChildAt(i) returns null and setText throws.
        String[] cells = rows.get(position).getCells();
        ViewGroup row = (ViewGroup) holder.itemView;
        for (int i = 0; i < cells.length; i++) {
            ((TextView) row.getChildAt(i)).setText(cells[i]);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder caches no views, because binding reads the children from itemView each time.
         */
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
