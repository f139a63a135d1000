package com.prinevio.cricket;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.prinevio.cricket.CBB_activity.CBB_MainActivity;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.DataServer;

/**
 * Base of the tests that load data. CBB_Application.onCreate (run before every test) fetches Remote
 * Config on a thread and copies it into SharedPrefs on the main looper, so a test that sets
 * SharedPrefs first waits for that copy, or the late copy overwrites its values. serve then points
 * Server_Dom at a data server on the test's own folder.
 */
public abstract class ServerTest {

    protected DataServer server;

    /** Serves src/test/resources/data/{folder}. */
    protected void serve(String folder) throws IOException {
        // The start-up copy also writes Server_Dom, so it must land before the test's server
        // address is stored.
        awaitRemoteConfig();
        server = new DataServer(0, new File("src/test/resources/data/" + folder));
        SharedPrefs.setStringSetting(AdSettingKey.Server_Dom, server.url());
    }

    /** Points the app at a new data server on src/test/resources/data/{folder}. */
    protected void serveAgain(String folder) throws IOException {
        // Stop the previous server first; stopServer in @After only stops the last one.
        server.stop();
        server = new DataServer(0, new File("src/test/resources/data/" + folder));
        SharedPrefs.setStringSetting(AdSettingKey.Server_Dom, server.url());
    }

    /** Points the app at a server that takes requests and never answers until it is closed. */
    protected static ServerSocket silentServer() throws IOException {
        // The socket never accepts, so connections wait in its backlog of 4 and requests get no
        // answer until the caller closes it.
        ServerSocket silent = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
        SharedPrefs.setStringSetting(AdSettingKey.Server_Dom, "http://127.0.0.1:" + silent.getLocalPort());
        return silent;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Waits until the start-up fetch has been applied (it writes Server_Token from the file). */
    public static void awaitRemoteConfig(String serverToken) {
        // Clearing the token first means only a write made after this call can end the wait; a
        // value left by an earlier fetch does not count.
        SharedPrefs.setStringSetting(AdSettingKey.Server_Token, "");
        await(() -> serverToken.equals(SharedPrefs.getStringSetting(AdSettingKey.Server_Token)));
    }

    /** The same, for src/test/resources/remote_config.json. */
    public static void awaitRemoteConfig() {
        awaitRemoteConfig("test-token");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock, because the fetch runs on a real thread and not on the
        // looper's clock.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the paused main looper on by 10 ms and runs what falls due. The sleep
            // gives background threads real time to answer.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper the given seconds on, then a real second for the network's answers. */
    public static void runFor(int seconds) throws InterruptedException {
        // First run the work timed within the given seconds, then poll for a real second so
        // replies from network threads get posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The end of a pull: the refresh listener, which SwipeRefreshLayout's spinner animation calls. */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; this breaks if the library renames
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** The main screen, started as the start screen's Live button starts it (no extras). */
    public static ActivityController<CBB_MainActivity> buildMain() {
        // No extras, the same as the start screen's Live button sends.
        return Robolectric.buildActivity(CBB_MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CBB_MainActivity.class));
    }

    /**
     * Taps the main screen's navigation item and returns the view of the tab it shows: that tab's
     * own, as the pager keeps other tabs attached and their ids repeat ("f" + page is the tag
     * FragmentStateAdapter gives a page's fragment).
     */
    public static View tab(CBB_MainActivity main, int item) {
        main.findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
        int page = ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem();
        return main.getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
    }
}
