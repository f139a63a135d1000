/*
 * Base builder for generated messages. The final entry points of the builder interface pass byte
 * arrays, or another message, into three abstract hooks that subclasses implement, and each entry
 * point returns this builder for chaining.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends AbstractMessage<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> implements MessageLiteBuilder {
    public abstract BuilderType mergeFromBytes(byte[] bytes, int offset, int length);

    public abstract BuilderType mergeFromBytesExtensions(byte[] bytes, int offset, int length, ExtensionRegistry registry);

    protected abstract BuilderType internalMergeFrom(MessageType message);

    @Override
    public final MessageLiteBuilder mergeFromWithRegistry(byte[] bytes, ExtensionRegistry registry) {
        // The whole array is merged from offset 0, and a null array throws NullPointerException at
        // bytes.length before any merge starts.
        mergeFromBytesExtensions(bytes, 0, bytes.length, registry);
        return this;
    }

    @Override
    public final MessageLiteBuilder mergeFromMessage(MessageLite message) {
        // The check uses the runtime class of the default instance, so only messages of that class
        // or a subclass pass. A null message fails isInstance and ends in the exception.
        if (getDefaultInstanceForType().getClass().isInstance(message)) {
            internalMergeFrom((MessageType) message);
            return this;
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    @Override
    public final MessageLiteBuilder mergeFrom(byte[] bytes) {
        mergeFromBytes(bytes, 0, bytes.length);
        return this;
    }
}
