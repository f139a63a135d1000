/*
 * Forwards count, view type, creation and binding to the wrapped adapter unchanged, and relays its
 * data changes through an observer registered in the constructor. Positions and view types pass
 * through as given, so a subclass that adds rows overrides these methods and maps positions
 * itself.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps another adapter: every call goes on to it, and each change it reports reaches this
 * adapter's observers as a full change, since a subclass may lay out the positions differently.
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned from a raw type, hence the unchecked suppression; the wrapped adapter's holders are
     * treated as plain RecyclerView.ViewHolder.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    @SuppressWarnings("unchecked")
    public RecyclerViewAdapterWrapper(RecyclerView.Adapter adapter) {
        wrapped = adapter;
        // Registered once here and not removed in this class, so the wrapper hears every change
        // the wrapped adapter reports.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // The range arguments are dropped: any range change becomes notifyDataSetChanged,
                // which rebinds every visible row.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }
}
