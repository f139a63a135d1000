/*
 * A queued task that, when run, reports a stopped activity to the measurement service, passing the
 * wrapped activity and the elapsed timestamp that BaseTask keeps.
 */
package unnamed;

import android.app.Activity;

final class ActivityStoppedRunnable extends BaseTask {
    final MeasurementLifecycleCallbacks callbacks;
    final Activity activity;

    ActivityStoppedRunnable(MeasurementLifecycleCallbacks callbacks, Activity activity) {
        super(callbacks.client, true);
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void execute() {
        this.callbacks.client.service.onActivityStopped(ObjectWrapper.wrap(this.activity), this.elapsedTimestamp);
    }
}
