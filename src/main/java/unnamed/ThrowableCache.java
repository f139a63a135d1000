/*
 * Keeps one suppressed-exception list per throwable in a concurrent map keyed by
 * ThrowableReference. Each call first removes entries whose references were enqueued, then returns
 * the stored list or stores a new one, so repeated calls share a list.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableCache {
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

    private final ConcurrentHashMap<ThrowableReference, List<Throwable>>
            suppressedCache = new ConcurrentHashMap<ThrowableReference, List<Throwable>>(
        /* initialCapacity = */ 16, /* loadFactor = */ 0.75f, /* concurrencyLevel = */ 10);

    public final List<Throwable> getSuppressedExceptions(Throwable throwable, boolean createIfAbsent) {
    // First remove any weak references to garbage collected exceptions from the Map.
    for (Reference<? extends Throwable> ref = referenceQueue.poll(); ref != null; ref = referenceQueue.poll()) {
      suppressedCache.remove(ref);
    }
    // This probe key has no queue and is used only for the lookup, never stored.
    ThrowableReference reference = new ThrowableReference(throwable, /* queue= */ null);
    List<Throwable> existing = suppressedCache.get(reference);
    if (existing != null) {
      return existing;
    }
    Vector<Throwable> result = new Vector<Throwable>(2);
    List<Throwable> previous =
        suppressedCache.putIfAbsent(new ThrowableReference(throwable, referenceQueue), result);
    return previous == null ? result : previous;
  }
}
