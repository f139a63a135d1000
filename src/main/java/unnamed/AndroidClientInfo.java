/*
 * Immutable value object that carries Android client details behind the ClientInfo getters: SDK
 * level, device identity strings, locale, country, mccMnc and application build. Instances come
 * only from the nested Builder. Its setters store one value each and return the builder for
 * chaining. build copies the current values into a new object, so later setter calls never touch
 * objects already built. No value is checked, so every field may be null.
 */
package unnamed;

final class AndroidClientInfo extends ClientInfo {
    private final Integer sdkVersion;
    private final String model;
    private final String hardware;
    private final String device;
    private final String product;
    private final String osBuild;
    private final String manufacturer;
    private final String fingerprint;
    private final String locale;
    private final String country;
    private final String mccMnc;
    private final String applicationBuild;

    /**
     * Private, so the Builder is the only way to create an instance; arguments are stored exactly
     * as given, nulls included.
     */
    private AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product,
            String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public String getApplicationBuild() {
        return applicationBuild;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getDevice() {
        return device;
    }

    @Override
    public String getFingerprint() {
        return fingerprint;
    }

    @Override
    public String getHardware() {
        return hardware;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getMccMnc() {
        return mccMnc;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getOsBuild() {
        return osBuild;
    }

    @Override
    public String getProduct() {
        return product;
    }

    @Override
    public Integer getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Accepts any ClientInfo and reads the other side through its getters rather than its fields,
     * so another ClientInfo implementation with the same twelve values counts as equal. A null
     * field matches only a null value, and a null argument fails the instanceof test and returns
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClientInfo) {
            ClientInfo that = (ClientInfo) o;
            return (sdkVersion == null ? that.getSdkVersion() == null : sdkVersion.equals(that.getSdkVersion()))
                    && (model == null ? that.getModel() == null : model.equals(that.getModel()))
                    && (hardware == null ? that.getHardware() == null : hardware.equals(that.getHardware()))
                    && (device == null ? that.getDevice() == null : device.equals(that.getDevice()))
                    && (product == null ? that.getProduct() == null : product.equals(that.getProduct()))
                    && (osBuild == null ? that.getOsBuild() == null : osBuild.equals(that.getOsBuild()))
                    && (manufacturer == null ? that.getManufacturer() == null
                            : manufacturer.equals(that.getManufacturer()))
                    && (fingerprint == null ? that.getFingerprint() == null
                            : fingerprint.equals(that.getFingerprint()))
                    && (locale == null ? that.getLocale() == null : locale.equals(that.getLocale()))
                    && (country == null ? that.getCountry() == null : country.equals(that.getCountry()))
                    && (mccMnc == null ? that.getMccMnc() == null : mccMnc.equals(that.getMccMnc()))
                    && (applicationBuild == null ? that.getApplicationBuild() == null
                            : applicationBuild.equals(that.getApplicationBuild()));
        }
        return false;
    }

    /**
     * Folds the fields in declaration order: XOR into the running value, then multiply by 1000003,
     * with a null field contributing 0. The last field is XORed without a final multiply. For
     * example, with every field null the first step gives (0 ^ 1000003) * 1000003, and each later
     * step multiplies again in int arithmetic, which wraps on overflow. It covers the same fields
     * as equals, so equal objects of this class hash alike.
     */
    @Override
    public int hashCode() {
        int hash = ((sdkVersion == null ? 0 : sdkVersion.hashCode()) ^ 1000003) * 1000003;
        hash = (hash ^ (model == null ? 0 : model.hashCode())) * 1000003;
        hash = (hash ^ (hardware == null ? 0 : hardware.hashCode())) * 1000003;
        hash = (hash ^ (device == null ? 0 : device.hashCode())) * 1000003;
        hash = (hash ^ (product == null ? 0 : product.hashCode())) * 1000003;
        hash = (hash ^ (osBuild == null ? 0 : osBuild.hashCode())) * 1000003;
        hash = (hash ^ (manufacturer == null ? 0 : manufacturer.hashCode())) * 1000003;
        hash = (hash ^ (fingerprint == null ? 0 : fingerprint.hashCode())) * 1000003;
        hash = (hash ^ (locale == null ? 0 : locale.hashCode())) * 1000003;
        hash = (hash ^ (country == null ? 0 : country.hashCode())) * 1000003;
        hash = (hash ^ (mccMnc == null ? 0 : mccMnc.hashCode())) * 1000003;
        return hash ^ (applicationBuild == null ? 0 : applicationBuild.hashCode());
    }

    /**
     * Null fields print as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "AndroidClientInfo{sdkVersion=" + sdkVersion + ", model=" + model + ", hardware=" + hardware
                + ", device=" + device + ", product=" + product + ", osBuild=" + osBuild + ", manufacturer="
                + manufacturer + ", fingerprint=" + fingerprint + ", locale=" + locale + ", country=" + country
                + ", mccMnc=" + mccMnc + ", applicationBuild=" + applicationBuild + "}";
    }

    /**
     * Mutable holder whose fields stay null until set; build does not require any of them.
     */
    static final class Builder extends ClientInfo.Builder {
        private Integer sdkVersion;
        private String model;
        private String hardware;
        private String device;
        private String product;
        private String osBuild;
        private String manufacturer;
        private String fingerprint;
        private String locale;
        private String country;
        private String mccMnc;
        private String applicationBuild;

        /**
         * Each call makes a fresh instance from the current values and keeps the builder's state,
         * so the same builder can be changed and built again.
         */
        @Override
        public ClientInfo build() {
            return new AndroidClientInfo(sdkVersion, model, hardware, device, product, osBuild, manufacturer,
                    fingerprint, locale, country, mccMnc, applicationBuild);
        }

        @Override
        public ClientInfo.Builder setApplicationBuild(String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }

        @Override
        public ClientInfo.Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public ClientInfo.Builder setDevice(String device) {
            this.device = device;
            return this;
        }

        @Override
        public ClientInfo.Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        @Override
        public ClientInfo.Builder setHardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        @Override
        public ClientInfo.Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public ClientInfo.Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        @Override
        public ClientInfo.Builder setMccMnc(String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }

        @Override
        public ClientInfo.Builder setModel(String model) {
            this.model = model;
            return this;
        }

        @Override
        public ClientInfo.Builder setOsBuild(String osBuild) {
            this.osBuild = osBuild;
            return this;
        }

        @Override
        public ClientInfo.Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        /**
         * The SDK level is a boxed Integer, so null stands for unset and is distinct from 0.
         */
        @Override
        public ClientInfo.Builder setSdkVersion(Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
    }
}
