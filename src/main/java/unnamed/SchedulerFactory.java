/*
 * Picks the WorkScheduler implementation by Android API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public abstract class SchedulerFactory {

    static WorkScheduler createScheduler(final Context context, final EventStore eventStore, final SchedulerConfig config, final Clock clock) {
        // From API 21, JobInfoScheduler is built from context, store and config; on older devices
        // AlarmManagerScheduler is used instead, and only that branch takes the Clock.
        return (Build.VERSION.SDK_INT >= 21) ? new JobInfoScheduler(context, eventStore, config) : new AlarmManagerScheduler(context, eventStore, clock, config);
    }
}
