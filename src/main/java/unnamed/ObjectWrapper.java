/*
 * Binder interface for wrapped objects. Stub.asInterface returns the local object when the binder
 * lives in this process and implements the interface, and otherwise returns a proxy around the
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

/**
 * Binder interface describing a wrapped object.
 */
public interface ObjectWrapper extends IInterface {
  /**
   * Abstract base for stubs.
   */
  abstract class Stub extends BinderStub implements ObjectWrapper {

    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    @RecentlyNonNull
    public static ObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      // queryLocalInterface matches on the same descriptor passed to the base stub, so the two
      // strings must stay equal.
      IInterface queryLocalInterface = iBinder
          .queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (queryLocalInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) queryLocalInterface;
      }

      return new ObjectWrapperProxy(iBinder);
    }
  }
}
