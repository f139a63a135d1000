/*
 * Checks CBB_Activit_Privacy_Frame with no data server, only Remote Config. It opens the screen
 * with a filled banner, checks that the WebView was pointed at the bundled privacy asset and that
 * the asset has its heading, then taps the first control of the top bar and waits for the screen
 * to finish.
 */
package com.prinevio.cricket.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.MobileAds;
import com.prinevio.cricket.CBB_activity.CBB_Activit_Privacy_Frame;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void moreRowShowsThePolicyWithTheBannerAndBackFinishes() throws Exception {
        ServerTest.awaitRemoteConfig();
        MobileAds.testFill = true;
        CBB_Activit_Privacy_Frame activity;
        try {
            activity = PointTableTest.open(CBB_Activit_Privacy_Frame.class);
            // testFill is reset in finally, so a failing wait does not leave the static flag set
            // for later tests.
            ServerTest.await(() -> ((ViewGroup) activity.findViewById(R.id.llbanner)).getChildCount() == 1);
        } finally {
            MobileAds.testFill = false;
        }
        WebView web = activity.findViewById(R.id.webView);
        // The shadow records the last loaded URL rather than rendering the page, so the asset's
        // content is checked separately below.
        assertEquals("file:///android_asset/privacypolicy.htm", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("privacypolicy.htm")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }

        NetworkUtils.tempValue = 0;
        // The bar is the first child of the banner's parent, and its first child is the back
        // control.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.llbanner).getParent()).getChildAt(0);
        bar.getChildAt(0).performClick();
        ServerTest.await(activity::isFinishing);
    }
}
