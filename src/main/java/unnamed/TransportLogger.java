/*
 * Static logging helpers that prefix every tag with a fixed runtime name and forward to
 * android.util.Log at debug, info, warning or error level. The debug and warning variants run
 * String.format first.
 */
package unnamed;

import android.util.Log;

public final class TransportLogger {

    public static void debug(String tag, String format, Object arg) {
        // A format that does not match its argument makes String.format throw before anything is
        // logged.
        Log.d(formatTag(tag), String.format(format, arg));
    }

    public static void debugf(String tag, String format, Object... args) {
        Log.d(formatTag(tag), String.format(format, args));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(formatTag(tag), message, throwable);
    }

    private static String formatTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void info(String tag, String message) {
        Log.i(formatTag(tag), message);
    }

    public static void warning(String tag, String format, Object arg) {
        Log.w(formatTag(tag), String.format(format, arg));
    }
}
