/*
 * Runs as a queued task that reports this activity's start to the owner client's service, passing
 * the activity wrapped and the task's elapsedRealtime.
 */
package unnamed;

import android.app.Activity;

final class ActivityStartedTask extends BaseTask {
    final ActivityLifecycleListener owner;
    final Activity activity;

    ActivityStartedTask(ActivityLifecycleListener owner, Activity activity) {
        super(owner.client, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    final void execute() {
        owner.client.service.onActivityStarted(ObjectWrapping.wrap(this.activity), this.elapsedRealtime);
    }
}
