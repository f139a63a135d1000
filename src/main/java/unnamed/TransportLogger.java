package unnamed;

import android.util.Log;

public final class TransportLogger {

    /**
     * The message is formatted before Log.d is called. A format string that does not fit its
     * arguments throws.
     */
    public static void debug(String str, String str2, Object obj) {
        Log.d(formatTag(str), String.format(str2, obj));
    }

    public static void debugf(String str, String str2, Object... objArr) {
        Log.d(formatTag(str), String.format(str2, objArr));
    }

    public static void error(String str, String str2, Throwable th) {
        Log.e(formatTag(str), str2, th);
    }

    /**
     * Every tag gets the "TransportRuntime." prefix, e.g. "Uploader" becomes
     * "TransportRuntime.Uploader".
     */
    private static String formatTag(String str) {
        return "TransportRuntime." + str;
    }

    public static void info(String str, String str2) {
        Log.i(formatTag(str), str2);
    }

    public static void warning(String str, String str2, Object obj) {
        Log.w(formatTag(str), String.format(str2, obj));
    }
}
