/*
 * Turns an IBinder into an InstallReferrerProxy. asInterface returns the binder's local object
 * when it already implements the interface, else wraps the binder in InstallReferrerServiceProxy
 * for cross-process calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends BinderBase implements InstallReferrerProxy
{
    public static InstallReferrerProxy asInterface(final IBinder binder) {
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof InstallReferrerProxy) {
            return (InstallReferrerProxy)queryLocalInterface;
        }
        return new InstallReferrerServiceProxy(binder);
    }

    protected InstallReferrerStub() {
        super(null);
    }
}
