package unnamed;

public final class ConfigHolder {

    /**
     * options is not used. Only reading Defaults.DEFAULT_VALUE has an effect.
     */
    public ConfigHolder(Options options) {
        // Reading the field makes sure Defaults is initialised.
        int i = Defaults.DEFAULT_VALUE;
    }
}
