/*
 * A queued task that reports the current screen to the measurement service, passing the wrapped
 * activity, the screen name and class, and the timestamp from BaseTask when it runs.
 */
package unnamed;

import android.app.Activity;

final class ScreenViewRunnable extends BaseTask {
    final MeasurementClient client;
    final Activity activity;
    final String screenName;
    final String screenClass;

    ScreenViewRunnable(MeasurementClient client, Activity activity, String screenName, String screenClass) {
        super(client, true);
        this.client = client;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    final void execute() {
        this.client.service.setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.timestamp);
    }
}
