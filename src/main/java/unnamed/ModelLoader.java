package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.util.Collections;
import java.util.List;

/**
 * Translates a model into data that can be fetched for it.
 *
 * @param <Model> The model type.
 * @param <Data>  The type of data that can be loaded for the model.
 */
public interface ModelLoader<Model, Data> {

    /** Holds the {@link Key Keys} and the {@link DataFetcher} for the data of a model. */
    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<Key>emptyList(), fetcher);
        }

        public LoadData(@NonNull Key sourceKey, @NonNull List<Key> alternateKeys,
                @NonNull DataFetcher<Data> fetcher) {
            this.sourceKey = Preconditions.checkNotNull(sourceKey);
            this.alternateKeys = Preconditions.checkNotNull(alternateKeys);
            this.fetcher = Preconditions.checkNotNull(fetcher);
        }
    }

    /**
     * Returns {@code true} if this ModelLoader handles the given model.
     */
    boolean handles(@NonNull Model model);

    /**
     * Returns a {@link LoadData} containing a {@link DataFetcher} for the given model.
     *
     * @param model  The model representing the resource.
     * @param width  The requested width in pixels.
     * @param height The requested height in pixels.
     */
    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
                                 @NonNull Options options);
}
