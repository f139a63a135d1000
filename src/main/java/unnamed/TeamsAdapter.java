/*
 * Shows a list of TeamItem rankings, one row each; four text views are found once per holder and
 * filled on bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Team ranking rows: rank, team, rating and points.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamViewHolder> {
    private List<TeamItem> items;

    public TeamsAdapter(List<TeamItem> items) {
        // The list is kept by reference, so changes to it show only after the caller notifies the
        // adapter.
        this.items = items;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rank_team_item_cbb, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        TeamItem team = items.get(position);
        // getId holds the rank, so it goes into the position column.
        holder.positionText.setText(team.getId());
        holder.teamText.setText(team.getTeam());
        holder.ratingText.setText(team.getRating());
        holder.pointsText.setText(team.getPoint());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the four TextViews so binding does no findViewById calls; the layout must contain all
     * four ids.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView positionText, teamText, ratingText, pointsText;

        public TeamViewHolder(View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.tvPosition);
            teamText = itemView.findViewById(R.id.tvTeamName);
            ratingText = itemView.findViewById(R.id.tvRating);
            pointsText = itemView.findViewById(R.id.tvPoints);
        }
    }
}
