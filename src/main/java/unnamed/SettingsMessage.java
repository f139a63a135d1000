/*
 * Protobuf-lite message holding a status, a name, nested Settings and three flags. Builders are
 * created from the shared DEFAULT_INSTANCE, and zza records which fields are present.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, SettingsBuilder> implements ProtoMessageOrBuilder {
  static final SettingsMessage DEFAULT_INSTANCE;
  /**
   * Presence bits: 1 marks the status, 2 marks the name set by setName, and 32 marks the pending
   * flag.
   */
  int zza;
  private int zze;
  private Settings zzg;
  private boolean zzh;
  private boolean zzi;
  private boolean zzj;
  String zzf = "";

  private SettingsMessage() {
  }

  public static SettingsBuilder newBuilder() {
    return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // The code is shifted down by one before the switch. For example, 1 returns the byte 1, 4
    // returns a fresh message, 5 a new builder and 6 the default instance, while 2 and any
    // unlisted code return null.
    int i = method - 1;
    switch (i) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] ref = {"", "", "", "", "", "", ""};
        return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", ref);
      case 3:
        return new SettingsMessage();
      case 4:
        return new SettingsBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  public final Settings getSettings() {
    Settings settings = this.zzg;
    return settings == null ? Settings.getDefaultInstance() : settings;
  }

  static void setName(SettingsMessage message, String name) {
    // Setting bit 2 with the value makes the name count as set even when it is the empty string.
    message.zza |= 2;
    message.zzf = name;
  }

  public final boolean isEnabled() {
    return this.zzh;
  }

  public final boolean isVisible() {
    return this.zzi;
  }

  public final boolean hasPending() {
    return (this.zza & 32) != 0;
  }

  public final boolean isPending() {
    return this.zzj;
  }

  public final boolean hasStatus() {
    return (this.zza & 1) != 0;
  }

  public final int getStatus() {
    return this.zze;
  }

  public final String getName() {
    return this.zzf;
  }

  static {
    // The default instance is built and registered once, at class load, before newBuilder can use
    // it.
    SettingsMessage defaultInstance = new SettingsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    ProtoMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
  }
}
