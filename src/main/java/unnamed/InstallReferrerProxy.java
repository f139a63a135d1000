/*
 * Binder interface with one call: request Bundle in, install-referrer Bundle out.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface InstallReferrerProxy extends IInterface
{
    Bundle getInstallReferrer(final Bundle request);
}
