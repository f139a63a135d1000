/*
 * A lifecycle adapter that forwards ON_START events to CBB_AppOpenManager.onStart, in the form the
 * androidx lifecycle library uses for generated adapters. Calls with onAny set are ignored.
 */
package com.prinevio.cricket.CBB_utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CBB_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final CBB_AppOpenManager appOpenManager;

    CBB_AppOpenManager_LifecycleAdapter(CBB_AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        // Without a logger the call always goes through; with one, approveCall lets onStart run
        // only once for this event dispatch.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }

}
