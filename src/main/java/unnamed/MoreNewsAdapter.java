package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Shows the home "more news" rows: the top stories adapter with a smaller row.
 */
public class MoreNewsAdapter extends TopStoriesAdapter {

    public MoreNewsAdapter(List<MoreNews> items, Context context, OnItemClickListener listener) {
        super(items, context, listener);
    }

    /**
     * Only the row layout differs; everything else is inherited from TopStoriesAdapter.
     */
    @Override
    int rowLayout() {
        return R.layout.more_news_item_view_cbb;
    }
}
