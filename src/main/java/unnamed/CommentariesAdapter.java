package unnamed;

import android.content.Context;

import com.prinevio.cricket.R;

import java.util.List;

/**
 * Ball-by-ball commentary on the live score: the over, the score at that ball, and the text.
 */
public class CommentariesAdapter extends ScoreRowAdapter<Commentary> {

    public CommentariesAdapter(List<Commentary> items, Context context) {
        super(items, R.layout.match_commentary_item_cbb);
    }

    @Override
    String[] cells(Commentary row) {
        return new String[]{row.getOver(), row.getScore(), row.getText()};
    }
}
