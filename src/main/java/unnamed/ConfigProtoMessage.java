/*
 * A generated message type whose behaviour the base class reaches through dynamicMethod, asking by
 * index for a marker byte, message info, a new instance, a builder or the default instance, which
 * the static block creates once and registers with the base class.
 */
package unnamed;

public final class ConfigProtoMessage extends GeneratedMessageBase<ConfigProtoMessage, ConfigProtoMessageBuilder> implements MessageLiteOrBuilder {
    static final ConfigProtoMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info.
    private int zza;
    private ConfigProto zzf;
    private ProtobufList<ProtoMessage> zze;

    private ConfigProtoMessage() {
        // The list field starts as the shared empty list rather than null.
        this.zze = GeneratedMessageBase.emptyProtobufList();
    }

    @Override
    protected final Object dynamicMethod(int methodIndex, Object argument, Object secondArgument) {
        // Indices are shifted down by one, so index 1 maps to case 0 and returns byte 1, and index
        // 4 builds a new instance. Anything outside 1 to 6 returns null.
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoMessage.class, ""});
            case 3:
                return new ConfigProtoMessage();
            case 4:
                return new ConfigProtoMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // This runs once at class load, so every caller shares this single default instance.
        DEFAULT_INSTANCE = new ConfigProtoMessage();
        GeneratedMessageBase.registerDefaultInstance(ConfigProtoMessage.class, DEFAULT_INSTANCE);
    }
}
