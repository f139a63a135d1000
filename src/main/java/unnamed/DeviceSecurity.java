package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;

import com.prinevio.cricket.CBB_Application;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import java.io.File;

/**
 * The guards the screens check before they load: a device that is rooted, a screen that is being
 * recorded or cast, and the remote lock (the Server_Lock setting).
 */
public class DeviceSecurity {

    /**
     * Only these fixed paths are checked. A file at any one of them marks the device as rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    /** The app is locked from Remote Config. */
    public static boolean isBlocked() {
        // Only the exact lowercase "on" locks the app. Null or any other value leaves it open.
        return "on".equals(SharedPrefs.getStringSetting(AdSettingKey.Server_Lock));
    }

    /** The device is rooted. */
    public static boolean isCompromised() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The screen is mirrored to another display: a recording, a cast or a presentation. */
    public static boolean isCapturing() {
        DisplayManager displays = (DisplayManager) CBB_Application.getInstance()
                .getSystemService(Context.DISPLAY_SERVICE);
        // The built-in screen is itself one of the displays, so more than one means a second
        // display is attached.
        return displays.getDisplays().length > 1;
    }
}
