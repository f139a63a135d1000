package unnamed;

public final class ConstantFactory implements ResultDispatcher<ProvidedService> {
    public static ConstantFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProvidedService provideInstance() {
        ProvidedService model = ImplProvider.createSecondary();
        NullChecks.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }
    @Override
    public ProvidedService get() {
        return provideInstance();
    }

    private static final class InstanceHolder {
        private static final ConstantFactory INSTANCE = new ConstantFactory();
    }
}
