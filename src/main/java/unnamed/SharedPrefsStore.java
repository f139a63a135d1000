/*
 * Caches SharedPrefsStore instances in a static map and implements KeyValueStore. getInstance and
 * clearAll both synchronize on the SharedPrefsStore class, so a lookup in INSTANCES and a clear of
 * it never interleave.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.Iterator;
import java.util.Map;

public final class SharedPrefsStore implements KeyValueStore {

    private static final Map<String, SharedPrefsStore> INSTANCES = new KeyedMap<>();
    private SharedPreferences prefs;
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    static SharedPrefsStore getInstance(Context context, String namespace) {
        if (SdkVersionCheck.isNougatOrLater()) {
            throw null;
        }
        synchronized (SharedPrefsStore.class) {
            // A cached instance is returned here, before the StrictMode policy is touched.
            SharedPrefsStore instance = INSTANCES.get(null);
            if (instance != null) {
                return instance;
            }
            // Allows disk reads on this thread and keeps the previous policy, which the finally
            // block restores however the try block exits.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
    }

    static synchronized void clearAll() {
        Map<String, SharedPrefsStore> instances = INSTANCES;
        Iterator<SharedPrefsStore> iterator = instances.values().iterator();
        if (iterator.hasNext()) {
            SharedPrefsStore instance = iterator.next();
            SharedPreferences prefs = instance.prefs;
            SharedPreferences.OnSharedPreferenceChangeListener changeListener = instance.changeListener;
            throw null;
        }
        instances.clear();
    }

    @Override
    public final Object getValue(String key) {
        throw null;
    }
}
