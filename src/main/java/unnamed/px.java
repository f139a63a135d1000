/*
 * Supplies the jobscheduling g through an injected bi1<dz>. get reads the dz and calls a, which
 * builds the object with ox.a and passes it to ex.c with a not-null message before returning it. b
 * only wraps a dependency in a new px.
 */
package unnamed;

public final class px implements cx<com.google.android.datatransport.runtime.scheduling.jobscheduling.g> {
  private final bi1<dz> dependency;

  public px(bi1<dz> dependency) {
    this.dependency = dependency;
  }

  public static com.google.android.datatransport.runtime.scheduling.jobscheduling.g a(dz uptimeClock) {
    com.google.android.datatransport.runtime.scheduling.jobscheduling.g initializer = ox.a(uptimeClock);
    ex.c(initializer, "Cannot return null from a non-@Nullable @Provides method");
    return initializer;
  }

  public static px b(bi1<dz> dependency) {
    return new px(dependency);
  }

  @Override
  public com.google.android.datatransport.runtime.scheduling.jobscheduling.g get() {
    return a(dependency.get());
  }
}
