/*
 * Immutable value holding a client type and a ClientInfo. ClientInfoValueBuilder collects both
 * fields and passes them to the private constructor. Either field may be null, and equals,
 * hashCode and toString all accept null.
 */
package unnamed;

final class ClientInfoValue extends ClientInfoBase {
  private final ClientType clientType;

  private final ClientInfo androidClientInfo;

  @Override
  public ClientInfo androidClientInfo() {
    return androidClientInfo;
  }

  @Override
  public ClientType clientType() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ClientInfoBase can be equal, not only this class; the other side is read through its
    // accessors, and two nulls count as equal.
    if (o instanceof ClientInfoBase) {
      ClientInfoBase that = (ClientInfoBase) o;
      return (this.clientType == null ? that.clientType() == null : this.clientType.equals(that.clientType()))
          && (this.androidClientInfo == null ? that.androidClientInfo() == null : this.androidClientInfo.equals(that.androidClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash, or 0
    // for null; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : this.clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : this.androidClientInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ClientInfo{"
        + "clientType=" + clientType + ", "
        + "androidClientInfo=" + androidClientInfo
        + "}";
  }

  private ClientInfoValue(
      ClientType clientType,
      ClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  static final class ClientInfoValueBuilder extends ClientInfoBaseBuilder {
    private ClientType clientType;

    private ClientInfo androidClientInfo;

    @Override
    public ClientInfoBase build() {
      return new ClientInfoValue(
          clientType,
          androidClientInfo);
    }

    @Override
    public ClientInfoBaseBuilder androidClientInfo(ClientInfo androidClientInfo) {
      this.androidClientInfo = androidClientInfo;
      return this;
    }

    @Override
    public ClientInfoBaseBuilder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }
  }

}
