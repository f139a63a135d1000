/*
 * Binds a list of stories to RecyclerView rows. Each row is inflated from the layout rowLayout()
 * returns and filled with a title, a date and an image loaded by Glide; a tap hands the row's
 * adapter position to the listener given at construction. The list is kept by reference, so
 * whoever changes it must notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Shows the home top stories. The click reports the RecyclerView position, which counts the ad rows
 * of AdAdapterWrapper; the caller maps it back to a list index.
 */
public class TopStoriesAdapter extends RecyclerView.Adapter<TopStoriesAdapter.StoryHolder> {
    private List<? extends TopStory> items;
    private Context context;
    private OnItemClickListener listener;

    public TopStoriesAdapter(List<? extends TopStory> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /** The row layout; MoreNewsAdapter shows the same data in a smaller row. */
    int rowLayout() {
        return R.layout.top_stories_item_view_cbb;
    }

    @NonNull
    @Override
    public StoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false);
        return new StoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryHolder holder, int position) {
        holder.titleTv.setText(items.get(position).getTitle());
        holder.dateTv.setText(items.get(position).getDate());
        // The load is tied to the constructor's context, and the placeholder shows until the image
        // arrives. Because holders are reused, into() also drops any load still pending for the
        // row's previous story.
        com.bumptech.glide.Glide.with(context).load(items.get(position).getImage()).placeholder(R.drawable.ic_launcher_round).into(holder.newsImg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleTv, dateTv;
        ImageView newsImg;

        public StoryHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.newsTitleTv);
            dateTv = itemView.findViewById(R.id.newsDateTv);
            newsImg = itemView.findViewById(R.id.newsImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition() is read at tap time and can be NO_POSITION (-1) while the
                // data is changing; it is passed on as is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
