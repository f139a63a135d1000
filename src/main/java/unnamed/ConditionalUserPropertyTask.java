/*
 * Runs as a queued task that forwards a conditional user property bundle to the owner's service,
 * stamped with the task's timestamp field.
 */
package unnamed;

import android.os.Bundle;

final class ConditionalUserPropertyTask extends BaseTask
{
    final MeasurementClient owner;
    final Bundle propertyBundle;

    ConditionalUserPropertyTask(MeasurementClient owner, Bundle bundle)
    {
        super(owner, true);
        this.owner = owner;
        this.propertyBundle = bundle;
    }

    @Override
    final void execute()
    {
        owner.service.setConditionalUserProperty(propertyBundle, this.timestamp);
    }
}
