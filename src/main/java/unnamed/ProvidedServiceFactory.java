/*
 * Supplies ProvidedService objects through ResultDispatcher. The single factory instance's get
 * calls provideInstance, which asks ImplProvider.createSecondary and passes the result through a
 * null check.
 */
package unnamed;

public final class ProvidedServiceFactory implements ResultDispatcher<ProvidedService> {
    public static ProvidedServiceFactory create() {
        // The holder class is initialised on first access, so INSTANCE is created lazily and only
        // once, under the JVM's class-initialisation locking.
        return InstanceHolder.INSTANCE;
    }

    public static ProvidedService provideInstance() {
        ProvidedService service = ImplProvider.createSecondary();
        NullChecks.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
    @Override
    public ProvidedService get() {
        // Each call runs provideInstance again; the factory keeps no service of its own.
        return provideInstance();
    }

    private static final class InstanceHolder {
        private static final ProvidedServiceFactory INSTANCE = new ProvidedServiceFactory();
    }
}
