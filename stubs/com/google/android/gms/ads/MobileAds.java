// Stand-in for the AdMob SDK (not rebuilt): start-up, and the plain full-screen ad its formats show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Test hook: while true, AdMob loads deliver a plain ad; otherwise they answer "no fill". */
    public static boolean testFill;

    /**
     * Only posts completion; the real SDK also starts its mediation adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Runs an SDK answer on the main looper, as the real SDK does. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Shows a full-screen ad as a plain dialog named by label. Showing and dismissing it call the
     * ad's content callback as it stands at that time; onDismiss (may be null) runs first.
     */
    public static void showPlain(Activity activity, String label,
                                 Supplier<FullScreenContentCallback> callback, Runnable onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(label).create();
        dialog.setOnShowListener(d -> { if (callback.get() != null) callback.get().onAdShowedFullScreenContent(); });
        dialog.setOnDismissListener(d -> {
            if (onDismiss != null) onDismiss.run();
            if (callback.get() != null) callback.get().onAdDismissedFullScreenContent();
        });
        dialog.show();
    }
}
