package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

/**
 * A model loader that returns the model it is given as the data to load.
 *
 * @param <Model> The type of model.
 */
public class ObjectModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared instance serves every model type. The loader keeps no state typed by Model, so
     * the unchecked cast in getInstance holds.
     */
    private static final ObjectModelLoader<?> INSTANCE = new ObjectModelLoader<>();

    /**
     * Returns the shared loader instance.
     *
     * @param <T> The type of the model handled by the loader.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObjectModelLoader<T> getInstance() {
        return (ObjectModelLoader<T>) INSTANCE;
    }

    /**
     * Constructor.
     *
     * @deprecated Cache and reuse this object, getting a new instance for every instance is
     * unnecessary. If type inference fails, use {@link #getInstance()} instead.
     */
    @Deprecated
    public ObjectModelLoader() {
        // Do nothing.
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // The model itself is the cache key, so models equal by equals share a cache entry. The
        // fetcher hands the same object back unchanged.
        return new LoadData<>(new ObjectKey(model), new ObjectDataFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, so this loader matches anything it is registered for.
        return true;
    }

    /**
     * The factory class that produces {@link ModelLoader}.
     *
     * @param <Model> The type of the data that will be loaded by the {@link ModelLoader}.
     */
    public static class ObjectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final ObjectModelLoaderFactory<?> INSTANCE = new ObjectModelLoaderFactory<>();

        /**
         * Constructor.
         *
         * @deprecated Cache and reuse this object, getting a new instance for every instance is
         * unnecessary. If type inference fails, use {@link #getInstance()} instead.
         */
        @Deprecated
        public ObjectModelLoaderFactory() {
            // Do nothing.
        }

        @SuppressWarnings("unchecked")
        public static <T> ObjectModelLoaderFactory<T> getInstance() {
            return (ObjectModelLoaderFactory<T>) ObjectModelLoaderFactory.INSTANCE;
        }

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // Returns the shared loader instead of building a new one on each call.
            return ObjectModelLoader.getInstance();
        }
    }

    private static class ObjectDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        ObjectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(Priority priority,
                             DataCallback<? super Model> callback) {
            // Delivers the data synchronously on the calling thread. Nothing is held or running,
            // which is why cleanup and cancel do nothing.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Model> getDataClass() {
            // Uses the runtime class of the model, so a null model throws NullPointerException
            // here.
            @SuppressWarnings("unchecked") Class<? extends Model> modelClass =
                    (Class<? extends Model>) model.getClass();
            return (Class<Model>) modelClass;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
