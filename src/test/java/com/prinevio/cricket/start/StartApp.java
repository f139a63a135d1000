/*
 * Drives the app screen by screen, doing only what the system would do. It waits for Remote Config
 * to supply the server domain, starts a DataServer on that URI's port over a data directory, then
 * builds the manifest's launcher activity. Each loop pass builds the activity named by the last
 * started intent, sends the connectivity broadcast, and lets settle run the main looper until that
 * screen starts another one. It then hands the screen and any dialog still showing to show, which
 * prints the visible texts and images through print and writes a PNG. The loop ends when settle
 * returns no intent, and the server is stopped in finally even if a screen throws.
 */
package com.prinevio.cricket.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.ServerTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import server.DataServer;

/**
 * The start command (see the README): runs the app from its launcher activity on the data server
 * that the Remote Config file names, doing only the host's part (the connectivity broadcast), and
 * prints and saves under target/ what each screen it reaches shows. Not one of the tests: it runs
 * only when -Dtest=StartApp names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The domain arrives asynchronously through Remote Config and reads as empty until then.
        // Only its port is used, so the local server listens on the port the app's Server_Dom
        // setting names.
        ServerTest.await(() -> !SharedPrefs.getStringSetting(AdSettingKey.Server_Dom).isEmpty());
        URI dom = URI.create(SharedPrefs.getStringSetting(AdSettingKey.Server_Dom));
        // Passing -Dstart.data=<dir> serves another directory; without it the files come from
        // src/test/resources/data/start.
        File data = new File(System.getProperty("start.data", "src/test/resources/data/start"));
        DataServer server = new DataServer(dom.getPort(), data);
        System.out.println("Data server " + server.url() + " on " + data);
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // n numbers the screens from 1 for the PNG names. The loop runs while the previous
            // screen started something, for example splash (n=1), then start screen (n=2), then
            // stop once a screen starts nothing in time.
            for (int n = 1; next != null; n++) {
                // The class is loaded from the intent's component name, and the same intent is
                // passed so the screen sees its extras and flags.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                Activity screen = controller.get();
                // The broadcast goes out after setup, so receivers registered while the screen was
                // created get it.
                StartTest.connectivityBroadcast();
                next = settle(screen);
                // The latest dialog may belong to an earlier screen or may already be dismissed,
                // so only one that is still showing is drawn.
                Dialog dialog = ShadowDialog.getLatestDialog();
                show(n, screen, dialog != null && dialog.isShowing() ? dialog : null);
                // A finishing screen is taken through pause, stop and destroy before the next one
                // is built; a screen that stays open is left resumed.
                if (screen.isFinishing()) {
                    controller.pause().stop().destroy();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for up to three seconds, until the screen starts another one. */
    private static Intent settle(Activity screen) throws InterruptedException {
        // Each pass checks for a started intent, then advances the looper clock 10 ms and sleeps
        // 10 ms of real time so background work can post back to the main thread. After 3000 ms of
        // wall time it returns null, which ends start's loop.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return null;
    }

    private static void show(int n, Activity screen, Dialog dialog) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + (screen.isFinishing() ? " (finished)" : ""));
        print(screen.getWindow().getDecorView(), "  ");
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size; with the xhdpi qualifier (2x), a 360dp by
        // 640dp screen gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            System.out.println("== dialog over " + name);
            View top = dialog.getWindow().getDecorView();
            print(top, "  ");
            // Alpha 128 of 255 dims the screen to about half before the dialog is drawn on top.
            canvas.drawARGB(128, 0, 0, 0);
            // This centres the dialog. For example, a 720 px wide decor and a 600 px wide dialog
            // give a shift of (720 - 600) / 2 = 60 px.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The step number keeps names apart when a screen appears twice, e.g.
        // target/start-2-CBB_StartActivity.png.
        File png = new File("target/start-" + n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    /** The texts and images on screen, in layout order. */
    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "image " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are printed with the same indent, so the output is a flat list in
                // layout order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
