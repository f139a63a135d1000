/*
 * Combines message info factories and delegates to the first one, in constructor order, that
 * supports a class. Only the first two entries are consulted, so the constructor needs at least
 * two factories.
 */
package unnamed;

final class CompositeMessageInfoFactory implements MessageInfoFactory {
    private final MessageInfoFactory[] factories;

    @Override
    public final boolean isSupported(Class<?> cls) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory messageInfoFactory = this.factories[i];
            if (messageInfoFactory.isSupported(cls)) {
                return messageInfoFactory.messageInfoFor(cls);
            }
        }
        String name = cls.getName();
        // When no factory supports the class, the exception message ends with the class name.
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }

    CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }
}
