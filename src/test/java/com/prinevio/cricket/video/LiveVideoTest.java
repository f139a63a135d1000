/*
 * Tests live video. CBB_StreamActivity lists three streams from the "video" data set, and a tap
 * starts CBB_OwnPlayerActivity or CBB_PartyPlayerActivity with stream_type, stream_url and, for
 * one row, user_agent. Tests build the players from the tapped intents and check the ExoPlayer
 * state, error text, the recurring rl_LiveAds overlay, capture by an added display, offline
 * dialogs, new intents and destroyed players. tearDown clears the static testFill and
 * AdHelper.rewardedAd so ad state does not carry over.
 */
package com.prinevio.cricket.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.ads.MobileAds;
import com.prinevio.cricket.CBB_activity.CBB_StreamActivity;
import com.prinevio.cricket.CBB_player.CBB_OwnPlayerActivity;
import com.prinevio.cricket.CBB_player.CBB_PartyPlayerActivity;
import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppConstants;

/** Live video: the stream list (data/video/live_video.json) and the two players on its streams. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest extends ServerTest {

    @Before
    public void setUp() throws IOException {
        serve("video");
        NetworkUtils.tempValue = 0;
    }

    @After
    public void tearDown() {
        MobileAds.testFill = false;
        AdHelper.rewardedAd = null;
    }

    /** Taps a row of the list in CBB_StreamActivity and returns the intent that the tap starts. */
    private Intent tapRow(int row) {
        // Each call builds a fresh list screen, so its started intents belong to that tap alone.
        CBB_StreamActivity activity = Robolectric.buildActivity(CBB_StreamActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.liveVideoList);
        // Three children means all three served rows are laid out; the row index is passed as both
        // position and id.
        await(() -> list.getChildCount() == 3);
        list.performItemClick(list.getChildAt(row), row, row);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static <T extends Activity> T start(Class<T> player, Intent intent) {
        return Robolectric.buildActivity(player, intent).setup().get();
    }

    @Test
    public void aTappedStreamPlaysInItsPlayer() {
        Intent intent = tapRow(0);
        assertEquals(CBB_OwnPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m3u8", intent.getStringExtra("stream_type"));
        assertEquals(server.url() + "/live.m3u8", intent.getStringExtra("stream_url"));
        CBB_OwnPlayerActivity player = start(CBB_OwnPlayerActivity.class, intent);
        // The served m3u8 stream reaches STATE_READY in the own player.
        await(() -> player.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void rootStreamPlaysInThePartyPlayerAndRestrictedInTheOwnWithItsHeaders() throws Exception {
        Intent intent = tapRow(1);
        assertEquals(CBB_PartyPlayerActivity.class.getName(), intent.getComponent().getClassName());
        CBB_PartyPlayerActivity party = start(CBB_PartyPlayerActivity.class, intent);
        // The root stream is played to its end, reaching STATE_ENDED.
        await(() -> party.player.getPlaybackState() == Player.STATE_ENDED);

        intent = tapRow(2);
        assertEquals(CBB_OwnPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PartnerAgent", intent.getStringExtra("user_agent"));
        CBB_OwnPlayerActivity own = start(CBB_OwnPlayerActivity.class, intent);
        await(() -> own.player.getPlaybackState() == Player.STATE_ENDED);
        // dataSourceFactory is private and read by reflection; the restricted row's Referer is
        // among its default request properties.
        Field factory = CBB_OwnPlayerActivity.class.getDeclaredField("dataSourceFactory");
        factory.setAccessible(true);
        assertEquals("http://partner.test/", ((HttpDataSource.BaseFactory) factory.get(own))
                .getDefaultRequestProperties().getSnapshot().get("Referer"));
    }

    @Test
    public void aFailedStreamShowsThePlainErrorMessage() {
        String message = RuntimeEnvironment.getApplication().getString(R.string.error_generic);
        // Both players share the exo_error_message view and R.string.error_generic for a failed
        // load.
        for (Class<? extends Activity> cls : new Class[]{CBB_OwnPlayerActivity.class, CBB_PartyPlayerActivity.class}) {
            Activity player = start(cls, new Intent().putExtra("stream_type", "m3u8")
                    .putExtra("stream_url", server.url() + "/live_video.json"));
            TextView error = player.findViewById(R.id.exo_error_message);
            await(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(message, error.getText().toString());
        }
    }

    @Test
    public void liveAdOverlayComesBackEveryLiveAdsTimeAndTheRateButtonClosesIt() {
        Intent intent = tapRow(0);
        MobileAds.testFill = true;
        CBB_OwnPlayerActivity player = start(CBB_OwnPlayerActivity.class, intent);
        player.findViewById(R.id.exo_change_orientation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        View ads = player.findViewById(R.id.rl_LiveAds);
        assertEquals(View.GONE, ads.getVisibility());
        // Advancing the looper's clock by 60000 ms brings the overlay up in landscape.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(View.VISIBLE, ads.getVisibility());

        player.findViewById(R.id.btn_rate).performClick();
        // Volume is 0 while the ad's dialog shows; dismissing it restores 1 and hides the overlay.
        assertEquals(0f, player.player.getVolume(), 0f);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertEquals(1f, player.player.getVolume(), 0f);
        assertEquals(View.GONE, ads.getVisibility());

        // with no ad to show, the button only closes the overlay
        AdHelper.rewardedAd = null;
        MobileAds.testFill = false;
        // Another 60000 ms brings the overlay back, showing it recurs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        player.findViewById(R.id.btn_rate).performClick();
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals(1f, player.player.getVolume(), 0f);
    }

    @Test
    public void captureLeavesThePlayerAndOfflineOrCapturingStopsTheList() {
        CBB_OwnPlayerActivity player = start(CBB_OwnPlayerActivity.class, tapRow(0));
        // Adding a display is taken as screen capture: within 5000 ms the player finishes and its
        // player returns to STATE_IDLE.
        ShadowDisplayManager.addDisplay("");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(player.isFinishing());
        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());

        CBB_StreamActivity list = Robolectric.buildActivity(CBB_StreamActivity.class).setup().get();
        // The added display is still present, so a new list screen shows the capture dialog and
        // never sets the list layout.
        assertEquals(AppConstants.captureMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(list.findViewById(R.id.liveVideoList));

        Context context = RuntimeEnvironment.getApplication();
        // Going offline gives the no-network dialog in its place, again with no list.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list = Robolectric.buildActivity(CBB_StreamActivity.class).setup().get();
        assertEquals(AppConstants.noNetworkMessage, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(list.findViewById(R.id.liveVideoList));
    }

    @Test
    public void anOfflinePlayerOnlyShowsItsDialog() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> cls : new Class[]{CBB_OwnPlayerActivity.class, CBB_PartyPlayerActivity.class}) {
            Activity player = start(cls, new Intent());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(AppConstants.noNetworkMessage, message.getText().toString());
            // An offline player shows its dialog and requests no permission.
            assertNull(shadowOf(player).getLastRequestedPermission());
        }
    }

    @Test
    public void captureWhileStoppedLeavesThePlayer() {
        // Both players are stopped before the display is added, so the capture is seen while they
        // are in the background.
        Activity own = Robolectric.buildActivity(CBB_OwnPlayerActivity.class, tapRow(0)).setup().pause().stop().get();
        Activity party = Robolectric.buildActivity(CBB_PartyPlayerActivity.class, tapRow(1)).setup().pause().stop().get();
        ShadowDisplayManager.addDisplay("");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(own.isFinishing());
        assertTrue(party.isFinishing());
    }

    @Test
    public void aNewIntentPlaysItsOwnStream() throws Exception {
        String live = server.url() + "/live.m3u8";
        ActivityController<CBB_PartyPlayerActivity> party =
                Robolectric.buildActivity(CBB_PartyPlayerActivity.class, tapRow(1)).setup();
        // The new intent arrives between pause and resume, as onNewIntent does on a device, and
        // the player switches to its stream.
        party.pause().newIntent(new Intent().putExtra("stream_type", "root_stream").putExtra("stream_url", live));
        party.resume();
        assertEquals(live, party.get().player.getCurrentMediaItem().playbackProperties.uri.toString());

        ActivityController<CBB_OwnPlayerActivity> own =
                Robolectric.buildActivity(CBB_OwnPlayerActivity.class, tapRow(0)).setup();
        // Row 2's intent carries clip.wav and the partner Referer, which replace the row 0 stream.
        own.pause().newIntent(tapRow(2)).resume();
        assertEquals(server.url() + "/clip.wav",
                own.get().player.getCurrentMediaItem().playbackProperties.uri.toString());
        Field factory = CBB_OwnPlayerActivity.class.getDeclaredField("dataSourceFactory");
        factory.setAccessible(true);
        assertEquals("http://partner.test/", ((HttpDataSource.BaseFactory) factory.get(own.get()))
                .getDefaultRequestProperties().getSnapshot().get("Referer"));
    }

    @Test
    public void aClosedPlayerShowsNoMoreAdOverlays() {
        ActivityController<CBB_OwnPlayerActivity> player =
                Robolectric.buildActivity(CBB_OwnPlayerActivity.class, tapRow(0)).setup();
        View ads = player.get().findViewById(R.id.rl_LiveAds);
        // Destroyed before the clock advances, the player never shows its overlay again.
        player.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(View.GONE, ads.getVisibility());
    }
}
