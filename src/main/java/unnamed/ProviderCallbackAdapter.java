/*
 * A ProviderCallback implementation whose constructor takes a callback holder and keeps no state.
 */
package unnamed;

final class ProviderCallbackAdapter implements ProviderCallback {

    ProviderCallbackAdapter(LocationCallbackHolder locationCallback) {
    }
}
