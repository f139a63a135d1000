/*
 * Binder callback interface that receives a CallbackResult through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteResultCallback extends IInterface {
  void onResult(CallbackResult result);
}
