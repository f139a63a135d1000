// Stand-in for the Audience Network SDK (not rebuilt): start-up, and the test hook of its ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Test hook: while true, Audience Network loads deliver a plain ad; otherwise they answer "no fill". */
    public static boolean testFill;

    /**
     * Does nothing here; the real SDK initializes itself.
     */
    public static void initialize(Context context) {
    }
}
