/*
 * Binds a list of match items to recycled row views. onCreateViewHolder inflates one row layout,
 * and MatchViewHolder looks up its views once. onBindViewHolder fills them for a position, hiding
 * empty score and over fields and choosing the note text from the status and note values. A tap on
 * a row is passed to the supplied listener with the row's adapter position. The context used for
 * image loading and colors is replaced by the parent's context each time a holder is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinevio.cricket.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchViewHolder> {
    private Context context;
    /**
     * The list is held by reference, so the item count and the binding follow its current
     * contents.
     */
    private List<MatchItem> matches;
    private MatchListAdapter.OnItemClickListener listener;

    public MatchListAdapter(List<MatchItem> matches, Context context, MatchListAdapter.OnItemClickListener listener) {
        this.matches = matches;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_match_item_view_cbb, parent, false);

        //setup the context
        context = parent.getContext();
        return new MatchViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        holder.seriesName.setText(matches.get(position).getSeriesName());
        holder.team1Name.setText(matches.get(position).getTeam1Name());
        holder.team2Name.setText(matches.get(position).getTeam2Name());
        holder.matchDate.setText(matches.get(position).getMatchDate());


        // Each logo loads asynchronously, and the placeholder shows until the image arrives, also
        // covering the previous row's logo on a recycled view.
        Glide.with(context).load(matches.get(position).getTeam1Image())
                .placeholder(R.drawable.ic_launcher_round)
                .into(holder.team1Logo);

        Glide.with(context).load(matches.get(position).getTeam2Image())
                .placeholder(R.drawable.ic_launcher_round)
                .into(holder.team2Logo);

        String team1Score = matches.get(position).getTeam1Score();
        // Visibility is set in both branches because holders are reused, and a field hidden for an
        // earlier row would otherwise stay gone. An empty string hides the field.
        if (team1Score.equals("")){
            holder.team1Score.setVisibility(View.GONE);
        }else {
            holder.team1Score.setVisibility(View.VISIBLE);
            holder.team1Score.setText(team1Score);
        }

        String team1Over = matches.get(position).getTeam1Over();
        if (team1Over.equals("")){
            holder.team1Over.setVisibility(View.GONE);
        }else {
            holder.team1Over.setVisibility(View.VISIBLE);
            holder.team1Over.setText(team1Over);
        }

        String team2Score = matches.get(position).getTeam2Score();
        if (team2Score.equals("")){
            holder.team2Score.setVisibility(View.GONE);
        }else {
            holder.team2Score.setVisibility(View.VISIBLE);
            holder.team2Score.setText(team2Score);
        }

        String team2Over = matches.get(position).getTeam2Over();
        if (team2Over.equals("")){
            holder.team2Over.setVisibility(View.GONE);
        }else {
            holder.team2Over.setVisibility(View.VISIBLE);
            holder.team2Over.setText(team2Over);
        }
        String matchNote = matches.get(position).getMatchNote();
        String matchStatus = matches.get(position).getStatus();
        String timeStamp = matches.get(position).getTimestamp();

        // Only the "Scheduled" status changes the status text color here.
        if (matchStatus.equals("Scheduled")){
            holder.matchStatus.setTextColor(context.getResources().getColor(R.color.scheduleColor));
        }
        holder.matchStatus.setText(matchStatus);

        if (matchNote.equals("Starts Soon")){
            holder.matchStatus.setTextColor(Color.parseColor(""));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");

            //compose date format
            String formatedTime = simpleDateFormat.format(new Date(Long.parseLong(timeStamp)*1000));

            holder.matchNote.setText("Starts at: "+formatedTime);
        }else {
            holder.matchNote.setText(matchNote);
        }
        // This runs after the branch above, so an empty note or the literal text "null" replaces
        // whatever note was just set with the finished message.
        if (matchNote.isEmpty() || matchNote.equals("null") || matchNote == null){
            holder.matchNote.setText("Match Recently Finished");
        }
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots, not particular matches.
        return position;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView seriesName, matchStatus, team1Name, team2Name, matchDate, team1Score, team2Score, team1Over, team2Over, matchNote;
        ImageView team1Logo, team2Logo;

        private MatchListAdapter.OnItemClickListener listener;

        public MatchViewHolder(@NonNull View itemView, MatchListAdapter.OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            seriesName = itemView.findViewById(R.id.seriesNameTv);
            matchStatus = itemView.findViewById(R.id.matchStatusTv);
            team1Logo = itemView.findViewById(R.id.team1Img);
            team1Name = itemView.findViewById(R.id.t1NameTv);
            team1Score = itemView.findViewById(R.id.t1ScoreTv);
            team1Over = itemView.findViewById(R.id.team1Over);
            team2Logo = itemView.findViewById(R.id.team2Img);
            team2Name = itemView.findViewById(R.id.t2NameTv);
            team2Score = itemView.findViewById(R.id.t2ScoreTv);
            team2Over = itemView.findViewById(R.id.team2Over);
            matchDate = itemView.findViewById(R.id.matchPlayDateTv);
            matchNote = itemView.findViewById(R.id.matchNoteStatusTv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null){
                // getAdapterPosition gives the row's current position, which can be
                // RecyclerView.NO_POSITION if the item was removed before the click is handled.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
