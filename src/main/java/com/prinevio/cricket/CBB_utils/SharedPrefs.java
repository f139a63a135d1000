/*
 * A static wrapper over one private SharedPreferences file, keyed by the constant names of
 * AdSettingKey and AdType. init must be called with a Context before any getter or setter, because
 * prefs stays null until then; later init calls keep the first instance. Setters use apply, which
 * updates memory at once and writes to disk in the background.
 */
package com.prinevio.cricket.CBB_utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        }
    }

    /**
     * A missing key returns the enum's default; for example, an unset Ads_Number returns "0", and
     * an unset AdType.ADS returns 1 through getIntSetting.
     */
    public static String getStringSetting(AdSettingKey key) {
        return prefs.getString(key.getName(), key.getDefaultValue());
    }

    public static void setStringSetting(AdSettingKey key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key.getName(), value);
        editor.apply();
    }

    public static void setIntSetting(AdType type, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(type.getName(), value);
        editor.apply();
    }

    public static int getIntSetting(AdType type) {
        return prefs.getInt(type.getName(), type.getCode());
    }
}
