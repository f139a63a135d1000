/*
 * Binds each LiveScore to a row: series, team names, play date, team images loaded through Glide,
 * and optional score and over fields that are hidden when empty. Status and note text depend on
 * the match note, and "Starts Soon" gets a preview label and a formatted start time. Each holder
 * forwards clicks on its row to the OnItemClickListener given to the adapter. The context used for
 * image loading is replaced by the parent's context every time a holder is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows LiveScore rows. The list passed in is kept as is, not copied, so changes to it must be
 * followed by a notify call.
 */
public class LiveScoreAdapter extends RecyclerView.Adapter<LiveScoreAdapter.LiveScoreHolder> {
    private List<LiveScore> items;
    private Context context;
    private OnItemClickListener listener;

    public LiveScoreAdapter(List<LiveScore> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        Log.e("--VV--", "getItemCount: "+items.size() );
        return items.size();

    }

    /**
     * Holders are recycled, so each optional field sets its visibility in both branches; otherwise
     * a view hidden for an earlier row would stay hidden.
     */
    @Override
    public void onBindViewHolder(@NonNull LiveScoreHolder holder, int position) {
            holder.seriesNameTv.setText(items.get(position).getSeriesName());
            holder.team1NameTv.setText(items.get(position).getTeam1Name());
            holder.team2NameTv.setText(items.get(position).getTeam2Name());



            holder.playDateTv.setText(items.get(position).getPlayDate());
            // Glide shows the launcher icon as a placeholder until the team image has loaded into
            // the ImageView.
            com.bumptech.glide.Glide.with(context).load(items.get(position).getTeam1Image()).placeholder(R.drawable.ic_launcher_round).into(holder.team1Img);
            com.bumptech.glide.Glide.with(context).load(items.get(position).getTeam2Image()).placeholder(R.drawable.ic_launcher_round).into(holder.team2Img);

            String t1Score = items.get(position).getTeam1Score();
            // An empty score hides the view with GONE, so it takes no space, instead of showing
            // blank text.
            if (t1Score.equals("")) {
                holder.team1ScoreTv.setVisibility(View.GONE);
            } else {
                holder.team1ScoreTv.setVisibility(View.VISIBLE);
                holder.team1ScoreTv.setText(t1Score);
            }

            String t1Over = items.get(position).getTeam1Over();
            if (t1Over.equals("")) {
                holder.team1Over.setVisibility(View.GONE);
            } else {
                holder.team1Over.setVisibility(View.VISIBLE);
                holder.team1Over.setText(t1Over);
            }

            String t2Score = items.get(position).getTeam2Score();
            if (t2Score.equals("")) {
                holder.team2ScoreTv.setVisibility(View.GONE);
            } else {
                holder.team2ScoreTv.setVisibility(View.VISIBLE);
                holder.team2ScoreTv.setText(t2Score);
            }

            String t2Over = items.get(position).getTeam2Over();
            if (t2Over.equals("")) {
                holder.team2Over.setVisibility(View.GONE);
            } else {
                holder.team2Over.setVisibility(View.VISIBLE);
                holder.team2Over.setText(t2Over);
            }

            String matchNote = items.get(position).getMatchNote();
            String matchStatus = items.get(position).getMatchStatus();
            String startAt = items.get(position).getStartAt();

            // For "Starts Soon", startAt is read as epoch seconds and multiplied by 1000 to get
            // milliseconds, for example "90" becomes 90000. It is then formatted as 12-hour time
            // with AM/PM in the default time zone.
            if (matchNote.equals("Starts Soon")) {

                holder.matchStatusTv.setText("Preview");
                holder.matchStatusTv.setTextColor(Color.parseColor("#009270"));
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                String datetime = sdf.format(new Date(Long.parseLong(startAt) * 1000));
                holder.noteStatusTv.setText("Starts at: " + datetime);
            } else {
                holder.matchStatusTv.setText(matchStatus);
                holder.noteStatusTv.setText(matchNote);
            }

            // This check runs after the branch above, so an empty note or the literal text "null"
            // replaces whatever note text was set there.
            if (matchNote.isEmpty() || matchNote.equals("null") || matchNote == null) {

                holder.noteStatusTv.setText("Match Recently Finished");
            }

    }

    @NonNull
    @Override
    public LiveScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_score_item_view_cbb, parent, false);
        // Keeps the parent's context so the Glide calls in onBindViewHolder use it.
        context = parent.getContext();
        return new LiveScoreHolder(view, listener);

    }



    /**
     * The position itself is the id, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class LiveScoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView seriesNameTv, matchStatusTv, team1NameTv, team1ScoreTv, team1Over, team2NameTv, team2ScoreTv, team2Over, playDateTv, noteStatusTv;
        OnItemClickListener clickListener;
        ImageView team1Img, team2Img;

        public LiveScoreHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            seriesNameTv = itemView.findViewById(R.id.seriesNameTv);
            matchStatusTv = itemView.findViewById(R.id.matchStatusTv);
            team1Img = itemView.findViewById(R.id.team1Img);
            team1NameTv = itemView.findViewById(R.id.t1NameTv);
            team1ScoreTv = itemView.findViewById(R.id.t1ScoreTv);
            team1Over = itemView.findViewById(R.id.team1Over);
            team2Img = itemView.findViewById(R.id.team2Img);
            team2NameTv = itemView.findViewById(R.id.t2NameTv);
            team2ScoreTv = itemView.findViewById(R.id.t2ScoreTv);
            team2Over = itemView.findViewById(R.id.team2Over);
            playDateTv = itemView.findViewById(R.id.matchPlayDateTv);
            noteStatusTv = itemView.findViewById(R.id.matchNoteStatusTv);
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
         * removed; that value is passed to the listener as is.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
