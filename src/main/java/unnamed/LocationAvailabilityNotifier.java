/*
 * A ListenerHolder notifier that delivers one LocationAvailability value to a LocationCallback
 * listener. A failed delivery does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    private final LocationAvailability availability;

    LocationAvailabilityNotifier(LocationCallbackTransport transport, LocationAvailability availability) {
        this.availability = availability;
    }

    /**
     * Casts the listener to LocationCallback, so a listener of any other type throws
     * ClassCastException.
     */
    @Override
    public final void notifyListener(Object o) {
        ((LocationCallback)o).onLocationAvailability(this.availability);
    }

    @Override
    public final void onNotifyFailed() {
    }
}
