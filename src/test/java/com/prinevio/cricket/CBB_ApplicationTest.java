/*
 * Robolectric tests of how application startup copies remote-config values into SharedPrefs; each
 * test waits through ServerTest.awaitRemoteConfig for the copy to finish before asserting. One
 * test checks every copied key and that Cricket_Dialog is filled only while it is empty. The other
 * feeds in a config file whose ads_Show is not an integer.
 */
package com.prinevio.cricket;

import static org.junit.Assert.assertEquals;

import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.AdType;
import com.prinevio.cricket.CBB_utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class CBB_ApplicationTest {

    private static String get(AdSettingKey key) {
        return SharedPrefs.getStringSetting(key);
    }

    @Test
    public void startupCopiesRemoteConfigIntoSharedPrefs() {
        SharedPrefs.setStringSetting(AdSettingKey.Cricket_Dialog, "");
        // -1 is not among the expected results, so passing asserts prove the ints were written by
        // the config copy.
        SharedPrefs.setIntSetting(AdType.ADS, -1);
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, -1);
        ServerTest.awaitRemoteConfig();

        assertEquals("test-unity-game", get(AdSettingKey.Unity_ID));
        assertEquals("test-admob-native", get(AdSettingKey.Admob_Native));
        assertEquals("test-facebook-native", get(AdSettingKey.Facebook_Native));
        assertEquals("http://127.0.0.1:0", get(AdSettingKey.Server_Dom));
        assertEquals("0", get(AdSettingKey.Ads_Number));
        assertEquals(1, SharedPrefs.getIntSetting(AdType.ADS));
        assertEquals("0", get(AdSettingKey.banner_native_ads));
        assertEquals(3, SharedPrefs.getIntSetting(AdType.Native_Ad_List));
        assertEquals("http://127.0.0.1:0/app_info/", get(AdSettingKey.Cricket_Dialog));

        // Cricket_Dialog is written only while it is empty
        SharedPrefs.setStringSetting(AdSettingKey.Cricket_Dialog, "kept");
        // Calling onCreate again reruns the startup copy, this time with Cricket_Dialog non-empty.
        RuntimeEnvironment.getApplication().onCreate();
        ServerTest.awaitRemoteConfig();
        assertEquals("kept", get(AdSettingKey.Cricket_Dialog));
    }

    @Test
    public void nonIntegerAdsShowKeepsTheCountAndStoresTheSettingsAfterIt() throws Exception {
        ServerTest.awaitRemoteConfig();
        SharedPrefs.setStringSetting(AdSettingKey.Cricket_Dialog, "");
        SharedPrefs.setIntSetting(AdType.ADS, 5);
        SharedPrefs.setIntSetting(AdType.Native_Ad_List, 5);
        Path file = Files.createTempFile("remote_config", ".json");
        Files.write(file, ("{\"Server_Token\": \"t2\", \"Ads_Number\": \"4\", \"ads_Show\": \"x\","
                + " \"banner_native_ads\": \"1\", \"Native_Ad_List\": \"7\", \"Video_Dialog\": \"v2\"}").getBytes());
        // setProperty returns the previous value, which the finally block puts back so later tests
        // read the default config file.
        String defaultFile = System.setProperty("firebase.remoteconfig.file", file.toString());
        try {
            RuntimeEnvironment.getApplication().onCreate();
            // Waits with the new file's Server_Token value, t2.
            ServerTest.awaitRemoteConfig("t2");
        } finally {
            System.setProperty("firebase.remoteconfig.file", defaultFile);
        }
        assertEquals("4", get(AdSettingKey.Ads_Number));
        // ADS keeps its earlier 5 because "x" is not an integer, yet Native_Ad_List becomes 7, so
        // the settings after ads_Show are still stored. Cricket_Dialog, emptied above, takes the
        // Video_Dialog value.
        assertEquals(5, SharedPrefs.getIntSetting(AdType.ADS));
        assertEquals("1", get(AdSettingKey.banner_native_ads));
        assertEquals(7, SharedPrefs.getIntSetting(AdType.Native_Ad_List));
        assertEquals("v2", get(AdSettingKey.Cricket_Dialog));
    }
}
