/*
 * Keeps client-side records of location listener transports and sends add and remove updates for
 * them to the location service. Requests for the same listener key reuse one transport, so the
 * service sees the same binder each time. Three maps hold listener, callback and generic-listener
 * transports, and each map is only read or changed while synchronized on that map.
 * removeAllListeners asks the service to drop every recorded transport and then empties the maps.
 * Mock mode is mirrored in a flag, so resetMockMode calls the service only when this client turned
 * mock mode on.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

public final class LocationApiClient
{
    private final Context context;
    /**
     * Supplies the remote service; checkConnected is called before the service is used in most
     * public methods, but removeAllListeners skips that check.
     */
    private final LocationServiceProvider<LocationService> service;
    /**
     * Set only by setMockMode after the service call succeeds, and read by resetMockMode.
     */
    private boolean mockModeEnabled = false;
    private final Map<com.google.android.gms.common.api.internal.g.a<com.google.android.gms.location.c>, ListenerTransport> locationListeners = new HashMap<>();
    private final Map<com.google.android.gms.common.api.internal.g.a<Object>, GenericListenerTransport> intentCallbacks = new HashMap<>();
    private final Map<com.google.android.gms.common.api.internal.g.a<com.google.android.gms.location.b>, CallbackTransport> pendingCallbacks = new HashMap<>();

    public LocationApiClient(Context context, LocationServiceProvider<LocationService> service)
    {
        this.context = context;
        this.service = service;
    }

    /**
     * Looks up the transport under the key returned by listener.b(), creating one if none is
     * stored, so a repeated listener reuses its existing binder.
     */
    private final ListenerTransport getOrCreateHolder(com.google.android.gms.common.api.internal.g<com.google.android.gms.location.c> listener)
    {
        synchronized (locationListeners)
        {
            ListenerTransport holder = locationListeners.get(listener.b());
            if (holder == null)
            {
                holder = new ListenerTransport(listener);
            }
            // put also runs when the holder already existed, which simply stores the same holder
            // again.
            locationListeners.put(listener.b(), holder);
            return holder;
        }
    }

    public final Location getLastLocation() throws RemoteException
    {
        service.checkConnected();
        return service.getService().getLastLocation(context.getPackageName());
    }

    public final void removeAllListeners() throws RemoteException
    {
        synchronized (locationListeners)
        {
            for (ListenerTransport holder : locationListeners.values())
            {
                if (holder != null)
                {
                    // Each removal is sent with no callback.
                    service.getService().updateLocationRequest(LocationRequestUpdate.removingListener(holder, null));
                }
            }
            // The map is cleared only after every removal was sent; a RemoteException mid-loop
            // skips this clear and all later blocks, so the entries stay recorded.
            locationListeners.clear();
        }
        synchronized (pendingCallbacks)
        {
            for (CallbackTransport callback : pendingCallbacks.values())
            {
                if (callback != null)
                {
                    service.getService().updateLocationRequest(LocationRequestUpdate.removingCallback(callback, null));
                }
            }
            pendingCallbacks.clear();
        }
        synchronized (intentCallbacks)
        {
            for (GenericListenerTransport callback : intentCallbacks.values())
            {
                if (callback != null)
                {
                    // Sends a generic-listener update carrying the transport's binder, with the
                    // other fields null.
                    service.getService().updateGenericListener(new GenericListenerUpdate(2, null, callback.asBinder(), null));
                }
            }
            intentCallbacks.clear();
        }
    }

    public final void removeLocationUpdates(com.google.android.gms.common.api.internal.g.a<com.google.android.gms.location.c> listenerKey, UpdateCallback callback) throws RemoteException
    {
        service.checkConnected();
        com.google.android.gms.common.internal.r.k(listenerKey, "Invalid null listener key");
        synchronized (locationListeners)
        {
            // The entry leaves the map before the service call, so if that call throws, the
            // listener is already forgotten and released locally.
            ListenerTransport removed = locationListeners.remove(listenerKey);
            if (removed != null)
            {
                removed.release();
                service.getService().updateLocationRequest(LocationRequestUpdate.removingListener(removed, callback));
            }
        }
    }

    public final void requestLocationUpdates(LocationRequest request, com.google.android.gms.common.api.internal.g<com.google.android.gms.location.c> listener, UpdateCallback callback) throws RemoteException
    {
        service.checkConnected();
        // Calling twice with the same listener key sends the same transport binder again rather
        // than a second one.
        ListenerTransport holder = getOrCreateHolder(listener);
        LocationService apiService = service.getService();
        InternalLocationRequest locationRequest = InternalLocationRequest.from(request);
        // The callback is optional; when it is null, the request carries no callback binder.
        LocationRequestUpdate req = new LocationRequestUpdate(1, locationRequest, holder.asBinder(), null, null, callback != null ? callback.asBinder() : null);
        apiService.updateLocationRequest(req);
    }

    public final void setMockMode(boolean enabled) throws RemoteException
    {
        service.checkConnected();
        service.getService().setMockMode(enabled);
        // The flag changes only after the service call returns, so a failed call leaves it as it
        // was.
        mockModeEnabled = enabled;
    }

    public final void resetMockMode() throws RemoteException
    {
        // When mock mode was never enabled here, nothing is sent and no connection check happens.
        if (mockModeEnabled)
        {
            setMockMode(false);
        }
    }
}
