package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

/**
 * Holder shared by the score adapters: up to six text cells (rowCell0 to rowCell5) and an
 * optional note line (rowNote) of the row layout.
 */
public class ScoreRowHolder extends RecyclerView.ViewHolder {
    TextView note;
    private TextView[] cells;

    public ScoreRowHolder(View itemView) {
        super(itemView);
        note = itemView.findViewById(R.id.rowNote);
        cells = new TextView[]{itemView.findViewById(R.id.rowCell0), itemView.findViewById(R.id.rowCell1),
                itemView.findViewById(R.id.rowCell2), itemView.findViewById(R.id.rowCell3),
                itemView.findViewById(R.id.rowCell4), itemView.findViewById(R.id.rowCell5)};
    }

    /** Puts the values into the cells, in order. */
    public void bind(String... values) {
        for (int i = 0; i < values.length; i++) {
            cells[i].setText(values[i]);
        }
    }
}
