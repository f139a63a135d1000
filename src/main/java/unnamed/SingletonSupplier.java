/*
 * Supplier of one Engagement: each SingletonSupplier wraps a new EngagementImpl at construction.
 * The static helpers work through the shared INSTANCE, which is created when the class loads, and
 * initialize always returns true.
 */
package unnamed;

public final class SingletonSupplier implements Supplier<Engagement> {
  private final Supplier<Engagement> delegate;

  public SingletonSupplier() {
    Supplier<Engagement> supplier = Suppliers.of(new EngagementImpl());
    this.delegate = Suppliers.memoize(supplier);
  }

  public static boolean initialize() {
    INSTANCE.get().ensureInitialized();
    return true;
  }

  public static boolean isInitialized() {
    return INSTANCE.get().isInitialized();
  }

  @Override
  public final Engagement get() {
    return this.delegate.get();
  }

  static {
    INSTANCE = new SingletonSupplier();
  }

  private static final SingletonSupplier INSTANCE;
}
