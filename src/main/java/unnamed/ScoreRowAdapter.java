package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Base of the score adapters: a row shows one item in up to six text cells (rowCell0 to rowCell5)
 * of its layout, and an optional note line (rowNote) under them.
 */
public abstract class ScoreRowAdapter<T> extends RecyclerView.Adapter<ScoreRowAdapter.Holder> {
    private final List<T> items;
    private final int layout;

    ScoreRowAdapter(List<T> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    /** The item's values, one a cell, in order. */
    abstract String[] cells(T item);

    /** The note under the row, or null for none. */
    String note(T item) {
        return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        String[] values = cells(item);
        // The subclass may return at most six values, one per cell; a seventh would index past the
        // holder's array and throw.
        for (int i = 0; i < values.length; i++) {
            holder.cells[i].setText(values[i]);
        }
        String note = note(item);
        // With a null note, the note's visibility is left as the layout or an earlier bind of this
        // reused view set it.
        if (note != null) {
            holder.note.setText(note);
            holder.note.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the note and the six cells once per row view, so binding does no view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView note;
        final TextView[] cells;

        Holder(View itemView) {
            super(itemView);
            note = itemView.findViewById(R.id.rowNote);
            cells = new TextView[]{itemView.findViewById(R.id.rowCell0), itemView.findViewById(R.id.rowCell1),
                    itemView.findViewById(R.id.rowCell2), itemView.findViewById(R.id.rowCell3),
                    itemView.findViewById(R.id.rowCell4), itemView.findViewById(R.id.rowCell5)};
        }
    }
}
