/*
 * Builds TransportRuntime objects from five providers held since construction. get() resolves
 * every provider in turn and passes the results to newInstance, so each call builds a new runtime
 * from whatever instances the providers return at that moment. create is a static alternative to
 * the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TransportRuntimeFactory implements ResultDispatcher<TransportRuntime> {
  private final Provider<Executor> executorProvider;
  private final Provider<com.google.android.datatransport.runtime.backends.e> backendProvider;
  private final Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.s> schedulerProvider;
  private final Provider<EventStore> storeProvider;
  private final Provider<SynchronizationGuard> guardProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public TransportRuntimeFactory(
      Provider<Executor> executorProvider,
      Provider<com.google.android.datatransport.runtime.backends.e> backendProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.s> schedulerProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> guardProvider) {
    this.executorProvider = executorProvider;
    this.backendProvider = backendProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.guardProvider = guardProvider;
  }

  public static TransportRuntimeFactory create(
      Provider<Executor> executorProvider,
      Provider<com.google.android.datatransport.runtime.backends.e> backendProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.s> schedulerProvider,
      Provider<EventStore> storeProvider,
      Provider<SynchronizationGuard> guardProvider) {
    return new TransportRuntimeFactory(
        executorProvider, backendProvider, schedulerProvider, storeProvider, guardProvider);
  }

  /**
   * Builds a runtime from values that are already resolved, without the providers or a factory
   * instance.
   */
  public static TransportRuntime newInstance(
      Executor executor,
      com.google.android.datatransport.runtime.backends.e backendRegistry,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.s jobScheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
    return new TransportRuntime(executor, backendRegistry, jobScheduler, eventStore, guard);
  }

  @Override
  public TransportRuntime get() {
    // Providers are read in the constructor's parameter order, and nothing is cached between
    // calls.
    return newInstance(
        executorProvider.get(),
        backendProvider.get(),
        schedulerProvider.get(),
        storeProvider.get(),
        guardProvider.get());
  }
}
