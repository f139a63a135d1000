/*
 * A RecyclerView adapter that shows one card per MatchItem: series and match info on one line,
 * both team names and logos, the date, a note and a status label. Each holder looks up its views
 * once, when it is created. onBindViewHolder fills them from the item at the position and loads
 * both logos with Glide, using the launcher icon as a placeholder. The context used for Glide and
 * colors starts as the one passed to the constructor and is replaced by the parent's context each
 * time a row is inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.UpcomingMatchViewHolder> {

    /**
     * Held by reference, so a caller that changes the list must notify the adapter.
     */
    private List<MatchItem> matches;
    private Context context;


    public UpcomingMatchAdapter(List<MatchItem> matches, Context context) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public void onBindViewHolder(UpcomingMatchViewHolder upcomingMatchViewHolder, int position) {
        // series name and match info
        String seriesName = matches.get(position).getSeriesName();
        // The two parts are joined with a bullet, so series "A" with info "1st Test" shows as "A •
        // 1st Test".
        String matchInfo = matches.get(position).getMatchInfo();
        upcomingMatchViewHolder.seriesNameView.setText(seriesName + " • " + matchInfo);

        //show Team1 Info
        upcomingMatchViewHolder.team1NameView.setText(matches.get(position).getTeam1Name());

        //show Team2 Info
        upcomingMatchViewHolder.team2NameView.setText(matches.get(position).getTeam2Name());

        // match play date
        upcomingMatchViewHolder.matchDateView.setText(matches.get(position).getMatchDate());

        // match note
        upcomingMatchViewHolder.matchNoteView.setText(matches.get(position).getMatchNote());

        // team images
        com.bumptech.glide.Glide.with(context)
                .load(matches.get(position).getTeam1Image())
                .placeholder(R.drawable.ic_launcher_round)
                .into(upcomingMatchViewHolder.team1Image);

        // Each bind starts a new load into the same ImageView, and Glide replaces any earlier load
        // still pending on a recycled view.
        com.bumptech.glide.Glide.with(context)
                .load(matches.get(position).getTeam2Image())
                .placeholder(R.drawable.ic_launcher_round)
                .into(upcomingMatchViewHolder.team2Image);

        // Only the exact, case-sensitive string "Live" gives the red "live" label. Every other
        // status, "live" included, shows "upcoming", and a null status throws here.
        if(matches.get(position).getStatus().equals("Live")){
            upcomingMatchViewHolder.matchStatusView.setText("live");
            upcomingMatchViewHolder.matchStatusView.setTextColor(context.getResources().getColor(R.color.redColor));
        } else {
            upcomingMatchViewHolder.matchStatusView.setText("upcoming");
            // Both branches set text and color, so a recycled holder never keeps the previous
            // row's status styling.
            upcomingMatchViewHolder.matchStatusView.setTextColor(context.getResources().getColor(R.color.scheduleColor));

        }

    }

    @Override
    public UpcomingMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upcoming_item_view_cbb, parent, false);
        // Overwrites the constructor's context with the parent's, which later binds use for Glide
        // and color lookups.
        context  = parent.getContext();
        return new UpcomingMatchViewHolder(view);
    }

    /**
     * Looks up all eight views once in the constructor, so binds only set content.
     */
    public class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {

        TextView seriesNameView,team1NameView,team2NameView,matchDateView,matchNoteView,matchStatusView;
        ImageView team1Image,team2Image;
        public UpcomingMatchViewHolder( View itemView) {
            super(itemView);
            seriesNameView = itemView.findViewById(R.id.seriesNameTv);
            team1Image = itemView.findViewById(R.id.team1Img);
            team1NameView = itemView.findViewById(R.id.t1NameTv);
            team2Image = itemView.findViewById(R.id.team2Img);
            team2NameView = itemView.findViewById(R.id.t2NameTv);
            matchDateView = itemView.findViewById(R.id.matchPlayDateTv);
            matchNoteView = itemView.findViewById(R.id.matchNoteStatusTv);
            matchStatusView = itemView.findViewById(R.id.matchStatusTv);
        }
    }

}
