package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

abstract class pw {

    static Executor a() {
        return new rw(Executors.newSingleThreadExecutor());
    }
}
