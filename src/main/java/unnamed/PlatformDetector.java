/*
 * Looks up two classes by name once, when the class loads; any Throwable from a lookup counts as
 * that class being absent. supportsUnsafeMemory is true only when the memory class loaded and the
 * Robolectric class did not.
 */
package unnamed;

final class PlatformDetector {

  private static final Class<?> memoryClass;
  private static final boolean isRobolectric;

  static {
    Class<?> clazz;
    try {
      clazz = Class.forName("libcore.io.Memory");
    } catch (Throwable ignore) {
      clazz = null;
    }
    memoryClass = clazz;
    try {
      clazz = Class.forName("org.robolectric.Robolectric");
    } catch (Throwable ignore) {
      clazz = null;
    }
    isRobolectric = clazz != null;
  }

  static boolean supportsUnsafeMemory() {
    return memoryClass != null && !isRobolectric;
  }

  static Class<?> getMemoryClass() {
    return memoryClass;
  }
}
