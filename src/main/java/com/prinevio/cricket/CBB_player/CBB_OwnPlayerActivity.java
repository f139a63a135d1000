/*
 * Full-screen ExoPlayer activity that plays a stream whose URL and type come from intent extras,
 * while polling for screen capture and showing an ad overlay at intervals. onCreate sets up the
 * overlay, the rewarded-ad button, the progress HUD and the ad timer. Then, if the network is up
 * and nothing is capturing, it calls initPlayer to read the extras and configure the data source.
 * The player itself is built in startPlayback and released in releasePlayer, at lifecycle points
 * that depend on the API level. autoPlay, windowIndex, playbackPosition and the track parameters
 * carry the position across releases and configuration changes, while PlayerEventListener drives
 * the HUD and rejoins live streams that fall behind.
 */
package com.prinevio.cricket.CBB_player;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prinevio.cricket.CBB_utils.AdHelper;
import com.prinevio.cricket.CBB_utils.AdSettingKey;
import com.prinevio.cricket.CBB_utils.SharedPrefs;
import com.prinevio.cricket.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import unnamed.DeviceSecurity;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;

public class CBB_OwnPlayerActivity extends AppCompatActivity implements View.OnClickListener, PlaybackPreparer, PlayerControlView.VisibilityListener {

    /**
     * Static, so one manager serves every instance. onCreate makes it the process-wide default
     * CookieHandler, through which HttpURLConnection requests in the process then store and send
     * cookies.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Created on the main thread along with the activity, so the capture check runs on the UI
     * thread.
     */
    final Handler checkHandler = new Handler();
    private PlayerView playerView;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private MediaSource mediaSource;
    /**
     * Set from the "stream_type" extra in initPlayer; only "m3u8", "root_stream" and "restricted"
     * configure a data source.
     */
    private String streamType = "";
    /**
     * autoPlay, windowIndex and playbackPosition hold the resume point between player instances;
     * windowIndex -1 means start at the default position.
     */
    private boolean autoPlay;
    private long playbackPosition;
    private int windowIndex;
    private KProgressHUD progressHud;
    private DefaultHttpDataSourceFactory dataSourceFactory;
    /**
     * Stays empty unless initPlayer matched one of the three stream types.
     */
    private String streamUrl = "";
    /**
     * Used only for "restricted" streams, where the intent extra replaces it; the other types use
     * the fixed "ExoMedia" agent.
     */
    private String userAgent = "Exo-Media";

    // ads at live
    private RelativeLayout adLayout;
    private TextView rateButton;
    /**
     * Volume from before muting for a rewarded ad, restored when the ad ends.
     */
    private float savedVolume = 1f;
    /**
     * Drives the recurring ad overlay; onDestroy clears it.
     */
    final Handler adsHandler = new Handler();

    /**
     * Picks the source type from the URI via Util.inferContentType. For example, a path ending
     * ".m3u8" gives HLS, ".mpd" gives DASH, ".ism" gives SmoothStreaming, and anything else is
     * progressive. dataSourceFactory must already be set by initPlayer.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                // Reached only for a type constant outside the four handled ones.
                throw new IllegalStateException("Not Supported: " + type);
            }
        }
    }

    // Leaves the player once capturing is detected, rechecking every 5 seconds
    private void startLiveCheck() {
        // The first check runs 100 ms after the call.
        checkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DeviceSecurity.isCapturing()) {
                    if (player != null) {
                        player.stop();
                    }
                    onBackPressed();
                }
                // Reposts even after a detection, so the loop ends only when checkHandler's
                // callbacks are removed.
                checkHandler.postDelayed(this, 5000);
            }
        }, 100);
    }

    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable; Close finishes the activity.
        builder.setCancelable(false);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    private void releasePlayer() {
        if (player != null) {
            // State is read before release, so the next startPlayback can seek back to the same
            // window and position.
            saveTrackSelectorParameters();
            updatePlaybackState();
            player.release();
            // Nulling the player makes the next startPlayback build a fresh one.
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    private void initPlayer(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stays up until the listener sees STATE_READY or an error message is built.
        progressHud.show();
        findViewById(R.id.root).setOnClickListener(this);
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();
        // Restores what onSaveInstanceState wrote, so the keys here must match the ones used
        // there.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            windowIndex = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            resetPlaybackState();
        }
        // While capturing, no extras are read and no data source is created, so streamUrl keeps
        // its previous value.
        if (DeviceSecurity.isCapturing()) {
            Toast.makeText(this, "Stop Capturing!", Toast.LENGTH_SHORT).show();
        } else {
            // The "stream_type" extra must be present, since equals is called on it directly.
            streamType = getIntent().getStringExtra("stream_type");
            if (streamType.equals("m3u8")) {
                // "m3u8" and "root_stream" are set up identically.
                dataSourceFactory = new DefaultHttpDataSourceFactory("ExoMedia");
                streamUrl = getIntent().getStringExtra("stream_url");
            } else if (streamType.equals("root_stream")) {
                dataSourceFactory = new DefaultHttpDataSourceFactory("ExoMedia");
                streamUrl = getIntent().getStringExtra("stream_url");
            } else if (streamType.equals("restricted")) {
                userAgent = getIntent().getStringExtra("user_agent");
                dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
                // Each header entry needs "name" and "value". A malformed entry is skipped and the
                // remaining headers still apply.
                for (int i = 0; i < AppConstants.headers.length(); i++) {
                    try {
                        JSONObject o = AppConstants.headers.getJSONObject(i);
                        dataSourceFactory.getDefaultRequestProperties().set(o.getString("name"), o.getString("value"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                streamUrl = getIntent().getStringExtra("stream_url");
            }
        }
        ImageView change_orientation_button = findViewById(R.id.exo_change_orientation);
        change_orientation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the current orientation and locks it, so after the first tap,
                // rotating the device no longer changes orientation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        // initPlayer does not start playback; onStart or onResume does that through startPlayback.
        startLiveCheck();
    }

    private void saveTrackSelectorParameters() {
        // Without a selector, the last saved parameters are kept.
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets the first chance at key events such as media keys; unhandled ones
        // go to the default dispatch.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void preparePlayback() {
        // Called by the player view, for example from its retry control, because startPlayback
        // registers this activity as its PlaybackPreparer.
        startPlayback();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    public void resetPlaybackState() {
        autoPlay = true;
        windowIndex = -1;
        // -9223372036854775807 is Long.MIN_VALUE + 1, ExoPlayer's unset time. With windowIndex -1,
        // startPlayback skips the seek and prepares from the default position.
        playbackPosition = -9223372036854775807L;
    }

    /**
     * The player is built only once and later calls reuse it, but every call prepares again. It
     * returns early when onCreate skipped initPlayer (no player view), when the URI is not allowed
     * or when a permission request is pending; onRequestPermissionsResult then calls it again.
     */
    public void startPlayback() {
        if (player == null) {
            if (playerView == null) {
                return;
            }
            Uri uri = Uri.parse(streamUrl);
            // Returns false for an http URI when cleartext traffic is not permitted for it, and
            // playback then never starts.
            if (!Util.checkCleartextTrafficPermitted(MediaItem.fromUri(uri))) {
                return;
            }
            // Returns true after asking for storage permission for a local file URI; the answer
            // comes back in onRequestPermissionsResult.
            if (Util.maybeRequestReadExternalStoragePermission(this, uri)) {
                return;
            }
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            // Reapplies saved track choices, so track overrides survive a release.
            trackSelector.setParameters(trackSelectorParameters);
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(autoPlay);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            mediaSource = buildMediaSource(uri);
        }
        // Example: after a release at window 0, position 42000 ms, the player seeks there and
        // prepares without resetting the position. After resetPlaybackState, windowIndex is -1, so
        // prepare resets to the default position. The last argument, false, leaves the player's
        // other state unreset.
        boolean haveStartPosition = windowIndex != -1;
        if (haveStartPosition) {
            player.seekTo(windowIndex, playbackPosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
    }

    public void showAdsLayout() {
        // Only switches a hidden overlay to visible; one already showing is left alone.
        if (adLayout.getVisibility() == View.GONE) {
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updatePlaybackState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            // Negative positions are clamped, so -1 becomes 0. Since windowIndex is then a real
            // window, the next start seeks.
            playbackPosition = Math.max(0, player.getCurrentPosition());
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and then the static playerOpen flag is cleared. The capture
        // check and onResume also reach this method.
        super.onBackPressed();
        ApiUrls.playerOpen = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        CookieHandler currentHandler = CookieHandler.getDefault();
        // Installed only when another handler, or none, is the default, so an existing match is
        // left in place.
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        setContentView(R.layout.activity_own_player_cbb);

        adLayout = (RelativeLayout) findViewById(R.id.rl_LiveAds);
        // Hidden until the ad timer first fires.
        adLayout.setVisibility(View.GONE);
        rateButton = (TextView) findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With an ad loaded, the player is muted while it shows, and the prior volume is
                // restored on dismissal or reward; only a reward also hides the overlay.
                if (AdHelper.rewardedAd != null) {
                    savedVolume = player.getVolume();
                    player.setVolume(0);

                    AdHelper.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.e("--VV--", "Ad was dismissed.");
                            player.setVolume(savedVolume);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("--VV--", "Ad failed to show.");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            Log.e("--VV--", "onAdImpression");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("--VV--", "Ad was shown.");
                        }
                    });
                    AdHelper.rewardedAd.show(CBB_OwnPlayerActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            player.setVolume(savedVolume);
                            adLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // With no ad loaded, the overlay is simply hidden and the volume restored.
                    player.setVolume(savedVolume);
                    adLayout.setVisibility(View.GONE);
                }
                // Loads the next rewarded ad after each tap, so one may be ready for the next one.
                AdHelper.loadRewardedAd(CBB_OwnPlayerActivity.this);
            }
        });
        AdHelper.loadRewardedAd(CBB_OwnPlayerActivity.this);

        AdSettingKey key = AdSettingKey.Live_ads_time;
        // Live_ads_time is read as milliseconds, so "60000" shows the overlay every 60 seconds. A
        // non-integer value makes parseInt throw in onCreate.
        Log.e("--VV--", "Ads Time: " + Integer.parseInt(SharedPrefs.getStringSetting(key)));
        // The ad layout is shown again at every interval, and the period is re-read from settings
        // each time. onDestroy clears this handler.
        adsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdsLayout();
                adsHandler.postDelayed(this, Integer.parseInt(SharedPrefs.getStringSetting(AdSettingKey.Live_ads_time)));
            }
        }, Integer.parseInt(SharedPrefs.getStringSetting(key)));
        // The HUD must exist before initPlayer, which shows it, and before any player state change
        // reaches the listener.
        KProgressHUD kProgress = KProgressHUD.create(this);
        kProgress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        kProgress.setLabel("Please Wait");
        kProgress.setLabel("Please wait till the stream is loading!");
        kProgress.setCancellable(true);
        kProgress.setAnimationSpeed(2);
        kProgress.setDimAmount(0.5f);
        progressHud = kProgress;
        // When an error dialog is shown, initPlayer is skipped, so playerView stays null and
        // startPlayback returns immediately.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog(AppConstants.noNetworkTitle, AppConstants.noNetworkMessage);
        } else if (DeviceSecurity.isCapturing()) {
            showErrorDialog(AppConstants.captureTitle, AppConstants.captureMessage);
        } else {
            initPlayer(savedInstanceState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending capture check and ad timer, which would otherwise keep reposting
        // themselves after destruction.
        checkHandler.removeCallbacksAndMessages(null);
        adsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // releasePlayer saves the old position, and resetPlaybackState then overwrites it so the
        // new stream starts at its default position.
        releasePlayer();
        resetPlaybackState();
        // Must come before initPlayer, which reads the extras through getIntent.
        setIntent(intent);
        // initPlayer reads the new intent's stream and starts a new capture check in place of the
        // old one.
        checkHandler.removeCallbacksAndMessages(null);
        // The player is now null, so the onResume that follows a new intent rebuilds it.
        initPlayer(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 the player is released in onPause and rebuilt in onResume; above that,
        // onStop and onStart do this.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, does nothing; only the first result
        // is checked.
        if (grantResults.length == 0) {
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPlayback();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DeviceSecurity.isCapturing()) {
            onBackPressed();
        } else if (Util.SDK_INT <= 23 || player == null) {
            startPlayback();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveTrackSelectorParameters();
        updatePlaybackState();
        // These keys match the ones initPlayer reads back.
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", windowIndex);
        outState.putLong("position", playbackPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            startPlayback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Inner class, so it reads and updates the activity's playback fields directly.
     */
    public class PlayerEventListener implements Player.EventListener {

        private PlayerEventListener() {}

        @Override
        public void onIsLoadingChanged(boolean b) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // A live stream that fell behind its window is reset and prepared again at the default
            // position to rejoin it. Because player is not null, the same player and media source
            // are reused.
            if (isBehindLiveWindow(e)) {
                resetPlaybackState();
                startPlayback();
            } else {
                // Other errors only record the position, so a retry through preparePlayback
                // resumes there.
                updatePlaybackState();
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // IDLE and ENDED leave the HUD as it is.
            if (playbackState == Player.STATE_READY) {
                progressHud.dismiss();
            }
            if (playbackState == Player.STATE_BUFFERING) {
                progressHud.show();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            // Records the position only while the player holds an error.
            if (player.getPlayerError() != null) {
                updatePlaybackState();
            }
        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        private boolean isBehindLiveWindow(ExoPlaybackException e) {
            // Type 0 is ExoPlaybackException.TYPE_SOURCE; renderer and other errors never count.
            if (e.type != 0) {
                return false;
            }
            Throwable cause = e.getSourceException();
            // Walks the cause chain, so an IOException whose cause is BehindLiveWindowException
            // returns true.
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                } else {
                    cause = cause.getCause();
                }
            }
            return false;
        }
    }

    public class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        private PlayerErrorMessageProvider() {}

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            // Every error maps to the generic string with code 0; building the message also hides
            // the progress HUD.
            String errorString = getString(R.string.error_generic);
            progressHud.dismiss();
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                }
            }
            return Pair.create(0, errorString);
        }
    }
}
