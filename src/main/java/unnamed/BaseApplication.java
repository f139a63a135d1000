package unnamed;

import android.app.Application;

/**
 * Base class of the app's Application; CBB_Application does the start-up work itself.
 */
public class BaseApplication extends Application {
}
