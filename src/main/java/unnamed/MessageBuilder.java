/*
 * Builds MessageData messages, starting each builder from the MessageData default instance.
 */
package unnamed;

public final class MessageBuilder extends AbstractMessageBuilder<MessageData, MessageBuilder> implements MessageLiteOrBuilder {
    MessageBuilder(MessageBuilderAccess access) {
        super(MessageData.DEFAULT_INSTANCE);
    }

}
