/*
 * A RecyclerView adapter that shows one row per StatRow, with a title and four values for Test,
 * ODI, T20 and IPL. onCreateViewHolder inflates each row. onBindViewHolder reads the row at the
 * position and passes its five strings to the holder's bind, which writes them into the row's text
 * views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

public class CareerStatsAdapter extends RecyclerView.Adapter<CareerStatsAdapter.StatViewHolder> {

    /**
     * The list is held by reference, so a caller that changes it must notify the adapter itself.
     */
    private List<StatRow> items;

    public CareerStatsAdapter(List<StatRow> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StatViewHolder holder, int position) {
        StatRow currentItem = items.get(position);
        // The argument order must match bind's parameters: title, Test, ODI, T20, IPL.
        holder.bind(currentItem.getTitle(), currentItem.getTest(), currentItem.getOdi(), currentItem.getT20(), currentItem.getIpl());



    }

    @Override
    public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_batting_item_view_cbb, parent, false);
        return new StatViewHolder(view);
    }



    public class StatViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, testView, odiView, t20View, iplView;
        View rootView;

        public StatViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * Looks up all five TextViews on every bind, not once per holder, and then sets each text.
         */
        public void bind( String title, String test, String odi, String t20, String ipl) {
            titleView = rootView.findViewById(R.id.tvTitle);
            testView = rootView.findViewById(R.id.tvTest);
            odiView = rootView.findViewById(R.id.tvOdi);
            t20View = rootView.findViewById(R.id.tvT20);
            iplView = rootView.findViewById(R.id.tvIpl);

            titleView.setText(title);
            odiView.setText(odi);
            testView.setText(test);
            t20View.setText(t20);
            iplView.setText(ipl);

        }
    }


}
