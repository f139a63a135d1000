/*
 * Immutable value object holding a network type and a mobile subtype, either of which may be null.
 * Instances come only from the nested Builder, whose setters return the builder for chaining and
 * whose build copies the current two fields into a new object. equals, hashCode and toString
 * derive only from those two fields, so two instances built with the same values are
 * interchangeable.
 */
package unnamed;

final class NetworkConnectionInfoImpl extends NetworkInfo {
    private final NetworkInfo.MobileSubtype mobileSubtype;
    private final NetworkInfo.NetworkType networkType;

    private NetworkConnectionInfoImpl(NetworkInfo.NetworkType networkType, NetworkInfo.MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override // unnamed.NetworkInfo
    public NetworkInfo.MobileSubtype getMobileSubtype() {
        return this.mobileSubtype;
    }

    @Override // unnamed.NetworkInfo
    public NetworkInfo.NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkInfo)) {
            return false;
        }
        NetworkInfo networkInfo = (NetworkInfo) o;
        NetworkInfo.NetworkType networkType2 = this.networkType;
        if (networkType2 == null ? networkInfo.getNetworkType() == null : networkType2.equals(networkInfo.getNetworkType())) {
            NetworkInfo.MobileSubtype mobileSubtype2 = this.mobileSubtype;
            if (mobileSubtype2 != null) {
                return mobileSubtype2.equals(networkInfo.getMobileSubtype());
            }
            if (networkInfo.getMobileSubtype() == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        NetworkInfo.NetworkType networkType2 = this.networkType;
        int i = 0;
        // Mixes the type hash as (h ^ 1000003) * 1000003 and XORs in the subtype hash, with null
        // counting as 0. With both fields null this is 1000003 * 1000003 wrapped to int, which is
        // -721379959.
        int hashCode = ((networkType2 == null ? 0 : networkType2.hashCode()) ^ 1000003) * 1000003;
        NetworkInfo.MobileSubtype mobileSubtype2 = this.mobileSubtype;
        if (mobileSubtype2 != null) {
            i = mobileSubtype2.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }

    /**
     * Fields left unset stay null, and build does not check them. The builder can be reused, and
     * each build gives a new instance.
     */
    static final class Builder extends NetworkInfo.NetworkInfoBuilder {
        private NetworkInfo.MobileSubtype mobileSubtype;
        private NetworkInfo.NetworkType networkType;

        @Override // unnamed.NetworkInfo.NetworkInfoBuilder
        public NetworkInfo.NetworkInfoBuilder setMobileSubtype(NetworkInfo.MobileSubtype mobileSubtype) {
            this.mobileSubtype = mobileSubtype;
            return this;
        }

        @Override // unnamed.NetworkInfo.NetworkInfoBuilder
        public NetworkInfo.NetworkInfoBuilder setNetworkType(NetworkInfo.NetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        @Override // unnamed.NetworkInfo.NetworkInfoBuilder
        public NetworkInfo build() {
            return new NetworkConnectionInfoImpl(this.networkType, this.mobileSubtype);
        }
    }
}
