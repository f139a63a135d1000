/*
 * Binds PopularSeries titles and descriptions into the popular series row layout and sends taps,
 * with the tapped row's index, to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Shows the home popular series; not wrapped with ads, so the click position is the list index.
 */
public class PopularSeriesAdapter extends RecyclerView.Adapter<PopularSeriesAdapter.SeriesHolder> {
    /**
     * Held by reference, so the caller changes this list and then notifies the adapter.
     */
    private List<PopularSeries> items;
    private OnItemClickListener listener;

    public PopularSeriesAdapter(List<PopularSeries> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SeriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_series_item_view_cbb, parent, false);
        return new SeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesHolder holder, int position) {
        holder.titleTv.setText(items.get(position).getTitle());
        holder.descriptionTv.setText(items.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static so the click handler can read the adapter's listener field.
     */
    public class SeriesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv, descriptionTv;

        public SeriesHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.seriesTitleTv);
            descriptionTv = itemView.findViewById(R.id.seriesDescriptionTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener is allowed: the click is dropped instead of throwing
            // NullPointerException.
            if (listener != null) {
                // getAdapterPosition returns -1 when the row has no bound position, and the
                // listener receives it unchecked.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
