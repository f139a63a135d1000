// Stand-in for Firebase Remote Config (not rebuilt): the parameter values are read from the local JSON
// file named by the system property firebase.remoteconfig.file (what the console would hold).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private volatile JSONObject activated = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /** Reads the file and activates its values; a missing or bad file fails the task. */
    public Task<Boolean> fetchAndActivate() {
        try {
            String path = System.getProperty("firebase.remoteconfig.file");
            activated = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
            // Always true here; Firebase answers false when nothing new was activated.
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The activated value, or "" when the key is absent. */
    public String getString(String key) {
        return activated.optString(key, "");
    }
}
