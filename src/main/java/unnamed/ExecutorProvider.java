/*
 * Supplies the shared Executor as a lazily created singleton factory. The nested holder class
 * builds the single instance on first call to instance(), and get() returns
 * ExecutorModule.executor(), failing through Preconditions.checkNotNull when that is null.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements DependencyFactory<Executor> {

    private static final class InstanceHolder {

        private static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }

    public static ExecutorProvider instance() {
        return InstanceHolder.INSTANCE;
    }

    public static Executor provideExecutor() {
        return Preconditions.checkNotNull(ExecutorModule.executor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Executor get() {
        return provideExecutor();
    }
}
