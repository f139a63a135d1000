package com.prinevio.cricket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers. CBB_Application.onCreate (run before every test) fetches Remote Config on a thread
 * and copies it into SharedPrefs on the main looper: a test that sets SharedPrefs first calls
 * awaitRemoteConfig, or the late copy overwrites its values.
 */
public class AppStartup {

    /** Waits until the start-up fetch has been applied (it writes Server_Token from the file). */
    public static void awaitRemoteConfig(String serverToken) {
        SharedPrefs.setStringSetting(AdSettingKey.Server_Token, "");
        idleUntil(() -> serverToken.equals(SharedPrefs.getStringSetting(AdSettingKey.Server_Token)));
    }

    /** The same, for src/test/resources/remote_config.json. */
    public static void awaitRemoteConfig() {
        awaitRemoteConfig("test-token");
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
