/*
 * Builds an Executor by handing a single-thread executor to rw.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

abstract class ExecutorModule {

    static Executor executor() {
        return new rw(Executors.newSingleThreadExecutor());
    }
}
