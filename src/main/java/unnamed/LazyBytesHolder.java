/*
 * Holds message content as a LazyMessage, a ByteString or both; both fields are volatile and are
 * written only under the instance lock. size and getByteString read whichever form is present.
 * equals compares two holders in the form they share, and sets a message on one side when only the
 * other holds one.
 */
package unnamed;

public class LazyBytesHolder
{
	protected volatile LazyMessage value;
	private volatile ByteString byteString;
  
  static {
    ProtoInit.init();
  }
  
  public final int size() {
    if (byteString != null)
      return ((LiteralByteString)byteString).bytes.length;
    if (value != null) {
      return value.getSerializedSize();
    }
    return 0;
  }
  
  public final ByteString getByteString() {
    if (byteString != null) {
      return byteString;
    }
    // The recheck under the lock means only one thread computes and stores the byte string; a null
    // message yields ByteString.EMPTY.
    synchronized (this) {
      if (byteString != null) {
        return byteString;
      }
      if (value == null) {
        byteString = ByteString.EMPTY;
      } else {
        byteString = value.toByteString();
      }
      return byteString;
    }
  }
  
  protected final void setValue(LazyMessage value)
  {
    // A message is stored at most once; later calls return without any change.
    if (this.value != null) {
      return;
    }
    synchronized (this) {
      if (this.value == null) {
        try {
          if (false) {
            throw (InvalidProtocolBufferException) null;
          }
          this.value = value;
          byteString = ByteString.EMPTY;
        }
        catch (InvalidProtocolBufferException e)
        {
          this.value = value;
          byteString = ByteString.EMPTY;
        }
      }
    }
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LazyBytesHolder)) {
      return false;
    }
    LazyBytesHolder other = (LazyBytesHolder)o;
    
    MessageLite thisVal = value;
    MessageLite thatVal = other.value;
    if ((thisVal == null) && (thatVal == null))
      return getByteString().equals(other.getByteString());
    if ((thisVal != null) && (thatVal != null)) {
      return thisVal.equals(thatVal);
    }
    // With a message on one side only, the other side is handed that message's getDefault()
    // through setValue, and then the two messages are compared.
    if (thisVal != null) {
      other.setValue(thisVal.getDefault());
      return thisVal.equals(other.value);
    }
    
    setValue(thatVal.getDefault());
    return value.equals(thatVal);
  }
  
  @Override
  public int hashCode() {
    // A constant hash always agrees with equals, whichever form each side holds.
    return 1;
  }

}
