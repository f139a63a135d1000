/*
 * Builds messages by editing a working message in place and sealing it on build, with
 * copy-on-write so later merges leave a built message as it was. The working message starts as a
 * fresh instance from the default instance (dynamicMethod code 4). Merges, from another message or
 * from bytes, go through the SchemaRegistry schema for the message class. build sets isBuilt, and
 * the next merge calls copyOnWrite first and clears the flag.
 */
package unnamed;

import java.io.IOException;

public class GeneratedMessageBuilder<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType extends GeneratedMessageBuilder<MessageType, BuilderType>> extends AbstractMessageBuilder {
    private final MessageType defaultInstance;
    protected MessageType message;
    /**
     * True once build has sealed message; while set, any merge edits a copy instead.
     */
    protected boolean isBuilt;

    protected GeneratedMessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = (MessageType) defaultInstance.dynamicMethod(4, (Object)null, (Object)null);
        this.isBuilt = false;
    }

    // Merges the fields of source into target.
    private static final void mergeFromInternal(GeneratedMessageBase target, GeneratedMessageBase source) {
        SchemaRegistry.getInstance().schemaFor(target.getClass()).mergeFrom(target, source);
    }

    public final MessageType buildChecked() {
        MessageType result = this.build();
        // Code 1 gives the stored initialization state: 1 means initialized, 0 means not, and any
        // other value makes the schema decide, with the answer stored back through code 2 (the
        // message when initialized, null otherwise).
        byte initState = (Byte)result.dynamicMethod(1, (Object)null, (Object)null);
        boolean initialized = true;
        if (initState != 1) {
            if (initState == 0) {
                initialized = false;
            } else {
                SchemaRegistry registry = SchemaRegistry.getInstance();
                Class resultClass = result.getClass();
                initialized = registry.schemaFor(resultClass).isInitialized(result);
                Object memoized;
                if (!initialized) {
                    memoized = null;
                } else {
                    memoized = result;
                }

                result.dynamicMethod(2, memoized, (Object)null);
            }
        }

        if (!initialized) {
            throw new UninitializedMessageException(result);
        } else {
            return result;
        }
    }

    public final BuilderType mergeMessage(MessageType other) {
        // The sealed message may be held by whoever called build, so edit a copy.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        mergeFromInternal(this.message, other);
        return (BuilderType) this;
    }

    public final BuilderType mergeBytes(byte[] bytes, int offset, int length, ExtensionRegistry extensionRegistry) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        try {
            try {
                // The end index is offset plus length, exclusive: offset 4 and length 10 parse
                // bytes 4 to 13, end 14.
                SchemaRegistry.getInstance().schemaFor(this.message.getClass()).mergeFromBytes(this.message, bytes, offset, offset + length, new ParseContext(extensionRegistry));
                return (BuilderType) this;
            } catch (InvalidMessageException e) {
                throw e;
            } catch (IndexOutOfBoundsException e) {
                // Reading past the array means the input stopped mid-field, reported as a
                // truncated message.
                throw InvalidMessageException.truncatedMessage();
            } catch (IOException e) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e);
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged; sneakyThrow only lets checked ones pass
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    protected void copyOnWrite() {
        // Copy the current message into a fresh instance so the built one stays untouched.
        GeneratedMessageBase copy = (GeneratedMessageBase)this.message.dynamicMethod(4, (Object)null, (Object)null);

        // Merging the full current state into a blank copy leaves the possibly shared old message
        // untouched.
        mergeFromInternal(copy, this.message);

        this.message = (MessageType) copy;
    }

    @Override
    public final BuilderType clone() {
        // build seals this builder's message, so this builder copies before its next edit; the
        // clone merges into its own message.
        BuilderType builder = (BuilderType) this.defaultInstance.dynamicMethod(5, (Object)null, (Object)null);
        builder.mergeMessage(this.build());
        return builder;
    }

    @Override
    public MessageType build() {
        // Repeated calls return the same sealed instance without sealing again.
        if (this.isBuilt) {
            return this.message;
        } else {
            MessageType current = this.message;
            SchemaRegistry.getInstance().schemaFor(current.getClass()).makeImmutable(current);
            this.isBuilt = true;
            return this.message;
        }
    }

    @Override
    public final ProtoMessage getUnknownFields() {
        return this.defaultInstance;
    }

    @Override
    public final AbstractMessageBuilder mergeFromBytes(byte[] bytes, int offset, int length) {
        this.mergeBytes(bytes, offset, length, ExtensionRegistry.getEmptyRegistry());
        return this;
    }

    @Override
    public final AbstractMessageBuilder mergeFromBytesExtensions(byte[] bytes, int offset, int length, ExtensionRegistry extensionRegistry) {
        this.mergeBytes(bytes, offset, length, extensionRegistry);
        return this;
    }

    @Override
    protected final AbstractMessageBuilder mergeFromMessage(MessageBase other) {
        this.mergeMessage((MessageType)(GeneratedMessageBase)other);
        return this;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, so the erased cast does nothing and the original
        // throwable propagates; the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
