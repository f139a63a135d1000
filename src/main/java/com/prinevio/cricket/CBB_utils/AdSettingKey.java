/*
 * Keys for string settings kept by SharedPrefs. Each constant's name is its preference key, and
 * its constructor argument is the value returned when nothing is stored under that key.
 */
package com.prinevio.cricket.CBB_utils;

public enum AdSettingKey {

    Admob_Interstitial(""),
    Admob_Banner(""),
    Admob_Native(""),
    Admob_Appopen(""),
    Admob_Rewarded(""),
    Unity_ID(""),
    Facebook_Interstitial(""),
    Facebook_Banner(""),
    Facebook_Native(""),
    Server_Token(""),
    Server_Lock(""),
    Server_Dom(""),
    Live_ads_time(""),
    Cricket_Dialog(""),
    Cricket_Parent(""),
    Live_Tab(""),
    Ads_Number("0"),
    banner_native_ads("0"),
    ;

    private String defaultValue;

    AdSettingKey(String defaultVal) {
        this.defaultValue = defaultVal;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getName() {
        return name();
    }
}
