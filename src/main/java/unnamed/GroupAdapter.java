package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The groups of a point table, one name a row, shown as the list of point tables shows its
 * tables; a click hands on the group's position.
 */
public class GroupAdapter extends PointTableAdapter {

    @SuppressWarnings("unchecked")
    public GroupAdapter(Context context, List<GroupItem> items, OnItemClickListener listener) {
        // The raw cast passes the GroupItem list where the parent expects its own list type.
        super(context, (List) items, listener);
    }
}
