/*
 * Rebuilds a Wrapper from a safe-parcel entry. It reads a header for the object's end, then reads
 * tagged fields until that end, mapping ids 1 to 4 to an int, a nested WrappedParcel and two
 * binders, and skips unknown ids.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class WrapperCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 1;
    WrappedParcel wrapped = null;
    IBinder binder = null;
    IBinder secondBinder = null;
    // Fields may arrive in any order, and missing ones keep their defaults, so an absent field 1
    // yields 1 and absent objects stay null.
    while (parcel.dataPosition() < end) {
      int r = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(r)) {
        case 1:
          i = SafeParcelReader.readInt(parcel, r);
          break;
        case 2:
          wrapped = SafeParcelReader.createParcelable(parcel, r, WrappedParcel.CREATOR);
          break;
        case 3:
          binder = SafeParcelReader.readIBinder(parcel, r);
          break;
        case 4:
          secondBinder = SafeParcelReader.readIBinder(parcel, r);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, r);
          break;
      }
    }
    // Checks that reading stopped exactly at the object's end before the result is built.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Wrapper(i, wrapped, binder, secondBinder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Wrapper[size];
  }
}
