/*
 * Wraps an existing RecyclerView adapter and inserts a native ad row after every adInterval data
 * rows, translating list positions back to the wrapped adapter's positions for view types and
 * binding. The Builder reads the interval from stored settings and fixes the ad layouts and
 * container ID, and build() hands the Config to the constructor, which stores it in a static field
 * that every instance shares, so the most recently built wrapper's settings apply to all. Ad rows
 * load their ad once, when their view holder is created; binding them does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.facebook.ads.NativeAdLayout;

public class AdAdapterWrapper extends RecyclerViewAdapterWrapper {

    /**
     * View type returned for ad rows; it must differ from every view type of the wrapped adapter,
     * or those rows would be sent to the ad holder.
     */
    private static final int TYPE_AD = 900;
    private static Config config;
    private final Activity activity;

    /**
     * Only checks when a staggered grid manager is configured: the interval must be a multiple of
     * the span count, so interval 4 with 2 columns passes and 3 with 2 throws.
     */
    private void validateColumns() {
        StaggeredGridLayoutManager layoutManager = config.layoutManager;
        if (layoutManager != null) {
            int numColumns = layoutManager.getSpanCount();
            if (config.adInterval % numColumns != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adInterval, numColumns));
            }
        }
    }

    /**
     * Subtracts the ad rows before this position: with interval 3, positions 0 to 2 map to 0 to 2,
     * position 3 is an ad, and position 4 maps to 4 - 5/4 = 3.
     */
    private int toDataPosition(int position) {
        return position - ((position + 1) / (config.adInterval + 1));
    }

    /**
     * Every (adInterval + 1)th row is an ad, so with interval 3 the ads sit at positions 3, 7, 11
     * and so on.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (config.adInterval + 1) == 0;
    }

    private void bindAdViewHolder(RecyclerView.ViewHolder holder) {
    }

    /**
     * Inflates the outline row, then nests the native ad layout inside the view with the
     * configured container ID; the holder then finds its ad views within this combined row.
     */
    private RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(config.layoutResId, parent, false);
        ViewGroup adContainer = itemView.findViewById(config.containerId);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.item_facebook_native_ad_cbb, parent, false);
        adContainer.addView(adView);

        return new AdViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full block of adInterval items and none after a partial block: 7 items
        // with interval 3 give 7 + 7/3 = 9 rows. The interval must be positive, since it is a
        // divisor here.
        int dataCount = super.getItemCount();
        return dataCount + (dataCount / config.adInterval);
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? TYPE_AD : super.getItemViewType(toDataPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the computed view type, so ad rows never reach the wrapped adapter and data
        // rows get their translated position.
        if (getItemViewType(position) == TYPE_AD) {
            bindAdViewHolder(holder);
        } else {
            super.onBindViewHolder(holder, toDataPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return createAdViewHolder(parent);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    private AdAdapterWrapper(Config config) {
        super(config.adapter);
        // The shared static config is replaced before validation, so it changes even if
        // validateColumns then throws.
        AdAdapterWrapper.config = config;
        this.activity = config.activity;
        validateColumns();
    }

    /**
     * Requests the ad as soon as the holder is built; any exception is printed and swallowed so a
     * failed ad cannot break row creation.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adPlaceholder;
        NativeAdLayout adContainer;

        AdViewHolder(View view) {
            super(view);
            adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            adContainer = view.findViewById(R.id.native_ad_container);
            try {
                AdHelper.showNativeListAd(activity, adContainer, adPlaceholder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class Builder {

        private final Config config;

        private Builder(Config config) {
            this.config = config;
        }

        public static Builder create(RecyclerView.Adapter adapter, Activity activity) {
            Config config = new Config();
            config.adapter = adapter;
            config.activity = activity;
            // The interval is read once, when the builder is created, so a later change to the
            // setting needs a new builder.
            config.adInterval = SharedPrefs.getIntSetting(AdType.Native_Ad_List);
            config.layoutResId =  R.layout.item_facebook_native_ad_outline_cbb;
            config.containerId = R.id.ad_container;

            return new Builder(config);
        }

        public AdAdapterWrapper build() {
            return new AdAdapterWrapper(config);
        }
    }

    private static class Config {
        RecyclerView.Adapter adapter;
        Activity activity;
        StaggeredGridLayoutManager layoutManager;
        int adInterval;
        int layoutResId;
        int containerId;
    }
}
