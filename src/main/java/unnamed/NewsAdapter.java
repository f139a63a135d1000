/*
 * Binds a list of NewsItem objects into rows of the news layout, loads each image with Glide, and
 * reports taps through the listener given at construction. The list is held by reference, so the
 * caller changes it and must notify the adapter itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prinevio.cricket.R;

import java.util.List;

/**
 * The cricket news list: image, title and date of each story; a click hands on its position.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private final Context context;
    private final List<NewsItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public NewsAdapter(Context context, List<NewsItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.table_news_item_cbb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        // The launcher icon is shown in the row while the story image loads.
        Glide.with(context).load(item.getImage()).placeholder(R.drawable.ic_launcher_round).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView image;
        final TextView title, date;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tableNewsImg);
            title = itemView.findViewById(R.id.tableNewsTitle);
            date = itemView.findViewById(R.id.tableNewsDate);
            // The holder is its own click listener, so each row is wired once when it is created
            // rather than on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no bound
            // position, and that value reaches the listener unchanged.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
