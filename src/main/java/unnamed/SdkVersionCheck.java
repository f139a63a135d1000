package unnamed;

import android.os.Build;

/** Checks whether the device runs Android N (API 24) or later. */
public final class SdkVersionCheck {

  static {
    // Runs once when the class loads, and its result is discarded.
    isNougatOrLater();
  }

  public static boolean isNougatOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }
}
