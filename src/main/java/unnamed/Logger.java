/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package unnamed;

public final class Logger {

    public static void logWithValue(String tag, Object value) {}

    public static void logWithValues(String tag, Object value1, Object value2, Object value3) {}

    public static void logMessage(String message) {}

    public static void logEmpty() {}
}
