/*
 * Carries one analytics event's origin, name, parameters and logging flags, and when run forwards
 * them to the client's service in a single logEvent call, stamped with the given time.
 */
package unnamed;

import android.os.Bundle;

final class EventTask extends BackgroundTask {
  final AnalyticsClient client;
  final Long eventTimestamp;
  final String origin;
  final String eventName;
  final Bundle params;
  final boolean autoLogging;
  final boolean forceLog;

  EventTask(AnalyticsClient client, Long eventTimestamp, String origin, String eventName, Bundle params,
      boolean autoLogging, boolean forceLog) {
    super(client, true);
    this.client = client;
    this.eventTimestamp = eventTimestamp;
    this.origin = origin;
    this.eventName = eventName;
    this.params = params;
    this.autoLogging = autoLogging;
    this.forceLog = forceLog;
  }

  @Override
  final void execute() {
    // A null eventTimestamp means no time was supplied, and unboxing it directly would throw, so
    // it is checked before longValue is called.
    Long eventTimestamp = this.eventTimestamp;
    // Falls back to the task's own timestamp when none was given
    long eventTime = eventTimestamp == null ? timestamp : eventTimestamp.longValue();
    this.client.service.logEvent(this.origin, this.eventName, this.params, this.autoLogging, this.forceLog, eventTime);
  }
}
