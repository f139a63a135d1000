/*
 * Turns a list of StringHolder paragraphs into one text row each. The row count is the list's
 * size, and a row's text is the holder's value at that index.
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
 * Shows the paragraphs of one news article, one row each.
 */
public class NewsDetailAdapter extends RecyclerView.Adapter<NewsDetailAdapter.ParagraphHolder> {
    private List<StringHolder> items;

    public NewsDetailAdapter(List<StringHolder> items, Context context) {
        this.items = items;
    }

    @NonNull
    @Override
    public ParagraphHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_paragraph_item_view_cbb, parent, false);
        return new ParagraphHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParagraphHolder holder, int position) {
        // No view lookup happens here, because ParagraphHolder's constructor found the TextView
        // once, expecting paragraphTv in the inflated layout.
        holder.paragraphTv.setText(items.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static because it needs nothing from the adapter; it only caches the paragraph view.
     */
    public static class ParagraphHolder extends RecyclerView.ViewHolder {
        TextView paragraphTv;

        public ParagraphHolder(View itemView) {
            super(itemView);
            paragraphTv = itemView.findViewById(R.id.paragraphTv);
        }
    }
}
