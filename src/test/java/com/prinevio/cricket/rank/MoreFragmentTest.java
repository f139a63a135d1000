/*
 * Builds the main screen without extending ServerTest, using its static helpers to wait for the
 * remote config, build the activity and tap the More item. Each test then clicks rows of that page
 * and reads the Intent the host started. click waits for the next started Intent instead of
 * reading it at once, and assertOpens compares its target class name. The second test registers a
 * fake browser so that the rate row's web link is the one started.
 */
package com.prinevio.cricket.rank;

import static com.prinevio.cricket.ServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.prinevio.cricket.CBB_activity.CBB_Activit_Privacy_Frame;
import com.prinevio.cricket.CBB_activity.CBB_CricketNewsActivity;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingManActivity;
import com.prinevio.cricket.CBB_activity.CBB_ICCRankingWomanActivity;
import com.prinevio.cricket.CBB_activity.CBB_MainActivity;
import com.prinevio.cricket.CBB_activity.CBB_PointTableActivity;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More tab, opened through the main screen's navigation: each row's own click and the Intent it starts. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private CBB_MainActivity host;
    private View more;

    @Before
    public void setUp() {
        ServerTest.awaitRemoteConfig();
        host = ServerTest.buildMain().setup().get();
        more = ServerTest.tab(host, R.id.nav_more);
    }

    private Intent click(int row) {
        more.findViewById(row).performClick();
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the Intent is kept through the one-element
        // array.
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    private void assertOpens(int row, Class<?> screen) {
        assertEquals(screen.getName(), click(row).getComponent().getClassName());
    }

    @Test
    public void eachRowOpensItsScreen() {
        assertOpens(R.id.iccManRankingClick, CBB_ICCRankingManActivity.class);
        assertOpens(R.id.iccWoManRankingClick, CBB_ICCRankingWomanActivity.class);
        assertOpens(R.id.pointTableClick, CBB_PointTableActivity.class);
        assertOpens(R.id.cricketNewsClick, CBB_CricketNewsActivity.class);
        assertOpens(R.id.privacyPolicyContainer, CBB_Activit_Privacy_Frame.class);
        // Robolectric does not check for a handling activity by default, so the market link is
        // started as it is.
        assertEquals("market://details?id=com.prinevio.cricket", click(R.id.rateTheAppClick).getDataString());
        Intent share = click(R.id.shareAppClick).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(NetworkUtils.shareMessage + NetworkUtils.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.aiPredictionClick).performClick();
        // The AI prediction row starts no screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreIsInstalled() {
        // With activity checks on, starting an Intent that nothing handles throws, as on a device
        // with no store, so the rate row falls back to the web link.
        shadowOf(host.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        // The fake browser accepts ACTION_VIEW with the http scheme, so the web Intent has
        // somewhere to resolve.
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals("http://play.google.com/store/apps/details?id=com.prinevio.cricket",
                click(R.id.rateTheAppClick).getDataString());
    }
}
