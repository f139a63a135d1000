/*
 * Creates the executors used through the ExecutorFactory interface.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPoolFactory implements ExecutorFactory
{
    /**
     * Builds a pool of exactly one thread with an unbounded queue, so tasks run one at a time in
     * submission order. Core timeout lets that thread end after 60 idle seconds and be recreated
     * on the next task. The unconfigurable wrapper keeps callers from casting back to
     * ThreadPoolExecutor to resize it.
     */
    public static final ExecutorService newSingleThreadExecutor(final int n, final ThreadFactory threadFactory, final int n2) {
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public final ExecutorService newExecutor(final ThreadFactory threadFactory, final int n) {
        // Always returns the one-thread executor above.
        return newSingleThreadExecutor(1, threadFactory, 1);
    }

    ThreadPoolFactory(final ConstructorMarker marker) {
    }
}
