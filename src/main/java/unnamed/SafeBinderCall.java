/*
 * Runs a binder operation. If it throws SecurityException, it runs the operation again with the
 * calling identity cleared and restores the identity afterwards, even when the retry throws.
 */
package unnamed;

import android.os.Binder;

public final class SafeBinderCall {



    public static <V> V callWithCleanIdentity(BinderOperation<V> supplier) {
        try {
            V  v = supplier.execute();
            return v;
        } catch (SecurityException e) {
        }
        long callingIdentity = Binder.clearCallingIdentity();
        try {
            V v = supplier.execute();
            return v;
        } finally {
            Binder.restoreCallingIdentity(callingIdentity);
        }
    }
}
