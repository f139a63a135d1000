package com.prinevio.cricket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;


import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.CBB_AppOpenManager;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.DataServer;

/**
 * Base of the tests that load data: it waits until start-up has copied the Remote Config values
 * into SharedPrefs, then points Server_Dom at a data server on the test's own folder.
 */
public abstract class ServerTest {

    protected DataServer server;

    /** Serves src/test/resources/data/{folder}. */
    protected void serve(String folder) throws IOException {
        awaitStartUp();
        server = new DataServer(0, new File("src/test/resources/data/" + folder));
        SharedPrefs.setStringSetting(AdSettingKey.Server_Dom, server.url());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Start-up ends by creating CBB_AppOpenManager, which registers with this test's application. */
    public static void awaitStartUp() {
        Application app = RuntimeEnvironment.getApplication();
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        await(() -> {
            synchronized (callbacks) {
                return callbacks.stream().anyMatch(c -> c instanceof CBB_AppOpenManager);
            }
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
