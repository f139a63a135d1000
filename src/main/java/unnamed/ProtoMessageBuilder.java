package unnamed;

public final class ProtoMessageBuilder extends MessageBuilderBase<
        ProtoMessage, ProtoMessageBuilder> implements ProtoMessageOrBuilder {
  // The parameter only selects this constructor and is not used
  ProtoMessageBuilder(ProtoMessageAccessor accessor) {
    // Every builder starts from the shared default instance.
    super(ProtoMessage.DEFAULT_INSTANCE);
  }
}
