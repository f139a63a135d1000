/*
 * Closeable contract for events stored per transport context: persisting, loading batches,
 * recording success or failure, cleanup and a stored next call time.
 */
package unnamed;

import java.io.Closeable;

public interface EventStore extends Closeable {
  Iterable<TransportContext> loadActiveContexts();

  PersistedEvent persist(
      TransportContext transportContext,
      ConfigValues eventInternal);

  long getNextCallTime(TransportContext transportContext);

  int cleanUp();

  boolean hasPendingEvents(TransportContext transportContext);

  void recordFailure(Iterable<PersistedEvent> events);

  void recordSuccess(Iterable<PersistedEvent> events);

  Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

  void recordNextCallTime(TransportContext transportContext, long backoffTime);
}
