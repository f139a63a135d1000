/*
 * Turns a raw binder into an AdvertisingIdService. A null binder gives null, a local
 * implementation found under the interface descriptor is returned as is, and any other binder is
 * wrapped in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BaseBinderStub implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null)
           return null;

        IInterface interfaceIn = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (interfaceIn instanceof AdvertisingIdService)
            return (AdvertisingIdService) interfaceIn;
        else
            return new AdvertisingIdServiceProxy(binder);
    }
}
