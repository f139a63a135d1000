/*
 * Lite protocol-buffer-style message holding an ad entry's name, index, and active and premium
 * flags, with field presence tracked as bits in bitField0. dispatch answers the base class's
 * generic requests with the initialised flag, schema info, new instances, builders or the default
 * instance, which the static block creates and registers when the class loads.
 */
package unnamed;

public final class AdSettings extends GeneratedMessageBase<AdSettings, AdSettingsBuilder> implements MessageLite {
    static final AdSettings DEFAULT_INSTANCE;
    private boolean active;
    int bitField0;
    private int index;
    String name = "";
    private boolean premium;

    static {
        AdSettings adSettings = new AdSettings();
        DEFAULT_INSTANCE = adSettings;
        GeneratedMessageBase.registerDefaultInstance(AdSettings.class, adSettings);
    }

    @Override
    protected final Object dispatch(int method, Object arg0, Object arg1) {
        // The code is shifted down by one: 1 reports the message as initialised, 3 to 6 give
        // schema info, a new message, a builder and the default instance, and 2 or any other code
        // gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[5];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                objArr[3] = "";
                objArr[4] = "";
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE,
                        "", objArr);
            case 3:
                return new AdSettings();
            case 4:
                return new AdSettingsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static void setName(AdSettings adSettings, String value) {
        // Calling getClass on a null value throws NullPointerException before any state changes;
        // only then is name bit 1 marked set.
        value.getClass();
        adSettings.bitField0 |= 1;
        adSettings.name = value;
    }

public final boolean hasIndex() {
        // Index presence is bit value 8 of bitField0, separate from the name bit 1 that setName
        // sets.
        return (this.bitField0 & 8) != 0;
    }

public final int getIndex() {
        return this.index;
    }

public final String getName() {
        return this.name;
    }

public final boolean isActive() {
        return this.active;
    }

public final boolean isPremium() {
        return this.premium;
    }

private AdSettings() {
    }
}
