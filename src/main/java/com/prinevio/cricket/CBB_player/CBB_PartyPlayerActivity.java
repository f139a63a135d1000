/*
 * Plays one stream URL, taken from the launching intent, in a full-screen ExoPlayer view, with a
 * loader card shown while the stream buffers. onCreate checks the network and screen capture
 * first. Only if both pass does initPlayer run: it wires the views, restores or resets the saved
 * track parameters, window and position, and reads the stream URL. initializePlayer then builds
 * the player, track selector and media source from that URL. Lifecycle callbacks pair building
 * with releasing by API level, and releasePlayer saves state first so the next build resumes where
 * playback stopped. A handler polls DeviceSecurity.isCapturing and leaves the screen while it
 * reports a capture.
 */
package com.prinevio.cricket.CBB_player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.prinevio.cricket.R;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import unnamed.ApiUrls;
import unnamed.AppConstants;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import unnamed.DeviceSecurity;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.prinevio.cricket.CBB_utils.NetworkUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;

/**
 * The activity doubles as the PlaybackPreparer, so the player view's retry action calls
 * preparePlayback and so initializePlayer; its click and controller-visibility callbacks do
 * nothing.
 */
public class CBB_PartyPlayerActivity extends Activity implements View.OnClickListener, PlaybackPreparer, PlayerControlView.VisibilityListener {


    /**
     * Null whenever no player is built, before initializePlayer succeeds or after releasePlayer;
     * most methods check for null before using it.
     */
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    /**
     * Created with the activity, so it runs the capture monitor's repeating check on the main
     * thread.
     */
    final Handler handler = new Handler();
    private CardView loaderView;
    private PlayerView playerView;
    /**
     * Together with windowIndex and playbackPosition this is the resume state: updatePlayerState
     * fills it from the live player, onSaveInstanceState writes it to the bundle, initPlayer reads
     * it back, and resetPlaybackState restores the defaults.
     */
    private boolean autoPlay;
    /**
     * A value of -1 means there is no saved start position, and initializePlayer then prepares
     * from the stream's default position.
     */
    private int windowIndex;
    private MediaSource mediaSource;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private long playbackPosition;
    /**
     * Set only from the stream_url extra in initPlayer, and only when no capture is active and the
     * stream type is one of the two accepted values.
     */
    private String streamUrl = "";
    private String streamType = "";
    private DataSource.Factory dataSourceFactory;
    /**
     * A single static instance shared by every activity instance; onCreate installs it as the
     * process-wide default CookieHandler. Its policy accepts cookies only from the server that
     * sent them.
     */
    private static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Util.inferContentType chooses the source type from the URI. Any other value than DASH,
     * SmoothStreaming, HLS and progressive throws, so the URI must map to one of these types.
     */
    private MediaSource buildMediaSource(Uri uri) {
        // With a null extension override, the type is read from the URI itself; for example a path
        // ending in index.m3u8 gives C.TYPE_HLS and builds an HlsMediaSource, and one ending in
        // .mpd gives DASH.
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
                throw new IllegalStateException("Not Supported: " + type);
            }
        }
    }

    /**
     * The first check runs after 100 ms, then every 5000 ms.
     */
    private void startCaptureMonitor() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DeviceSecurity.isCapturing()) {
                    // The player is stopped before leaving, so playback ends even if onBackPressed
                    // does not finish the activity at once. onStop or onPause may have released it.
                    if (player != null) {
                        player.stop();
                    }
                    onBackPressed();
                }
                // Reposted whether or not a capture was found, so the check keeps running until
                // the runnable is removed from the handler.
                handler.postDelayed(this, 5000);
            }
        }, 100);
    }

    /**
     * The dialog cannot be cancelled, so its Close button, which finishes the activity, is the
     * only way out. onCreate uses it when playback cannot start.
     */
    private void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Does nothing when no player exists. Track parameters and position are captured before
     * release so the next initializePlayer restores them; clearing the three fields forces
     * initializePlayer to build everything again.
     */
    private void releasePlayer() {
        if (player != null) {
            updateTrackSelectorParameters();
            updatePlayerState();
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    /**
     * Must run after setContentView because it looks up the layout's views. A null bundle means a
     * fresh start with default track parameters and no start position.
     */
    private void initPlayer(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loaderView = findViewById(R.id.loaderVid);
        loaderView.setVisibility(View.VISIBLE);
        findViewById(R.id.root).setOnClickListener(this);
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            windowIndex = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            resetPlaybackState();
        }

        // While a capture is active only a toast is shown and streamUrl keeps its previous value,
        // so no new stream is read.
        if (DeviceSecurity.isCapturing()) {
            Toast.makeText(this, "Stop Capturing!", Toast.LENGTH_SHORT).show();
        } else {

            // The stream_type extra must be present; getStringExtra returns null for a missing one
            // and the equals call below would then throw. Both accepted types read the same
            // stream_url extra, and any other type leaves streamUrl unchanged.
            streamType = getIntent().getStringExtra("stream_type");
            if (streamType.equals("m3u8")) {
                streamUrl = getIntent().getStringExtra("stream_url");

            } else if (streamType.equals("root_stream")) {
                streamUrl = getIntent().getStringExtra("stream_url");
            }
        }

        // The button flips orientation against the current configuration: landscape requests
        // portrait, and anything else requests landscape.
        ImageView imageView = findViewById(R.id.exo_change_orientation);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        startCaptureMonitor();
    }

    /**
     * Releasing and resetting here means the next initializePlayer builds a fresh player for the
     * new intent's stream, which initPlayer reads, starting from its default position. initPlayer
     * starts a new capture monitor in place of the old one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        releasePlayer();
        resetPlaybackState();
        setIntent(intent);
        handler.removeMessages(0);
        initPlayer(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above API 23 the player is built in onStart and released in onStop; at 23 and below the
        // pair is onResume and onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A capture found on resume leaves the screen instead of building the player.
        if (DeviceSecurity.isCapturing()) {
            onBackPressed();
        } else {
            // The null check also rebuilds on newer APIs when onStart returned early or a release
            // happened without a following start.
            if (Util.SDK_INT <= 23 || player == null) {
                initializePlayer();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty result arrays mean the request was interrupted; in that case nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read; it answers the storage permission request that
        // initializePlayer may start.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Refreshes the fields from the live player before writing, so a recreated activity
        // resumes at the same window and position.
        updateTrackSelectorParameters();
        updatePlayerState();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", windowIndex);
        outState.putLong("position", playbackPosition);
    }

    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    public void resetPlaybackState() {
        autoPlay = true;
        // -1 and Long.MIN_VALUE + 1 mark an unset window and position
        windowIndex = -1;
        playbackPosition = -9223372036854775807L;
    }

    /**
     * Builds the player only when none exists, but every call prepares the media source again.
     * With a saved window the player seeks first and prepares without resetting position; for
     * example window 0 at 42000 ms gives seekTo(0, 42000) and then prepare(source, false, false).
     * With windowIndex -1 it prepares with resetPosition true, starting from the default position.
     */
    public void initializePlayer() {
        if (player == null) {
            Uri uri = Uri.parse(streamUrl);
            // Returns without building when onCreate skipped initPlayer (no player view), when
            // Util.checkCleartextTrafficPermitted rejects the URI or a storage permission request
            // was started. onRequestPermissionsResult calls back here once the request is granted.
            if (playerView == null || !Util.checkCleartextTrafficPermitted(MediaItem.fromUri(uri))
                    || Util.maybeRequestReadExternalStoragePermission(this, uri)) {
                return;
            }

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(CBB_PartyPlayerActivity.this);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            // Applies the restored or default parameters, so track choices survive recreation and
            // release.
            trackSelector.setParameters(trackSelectorParameters);
            player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                    .setLoadControl(new DefaultLoadControl()).build();
            player.addListener(new PlayerEventListener());
            // Applied before prepare, so playback starts as soon as the player is ready when
            // autoPlay is true.
            player.setPlayWhenReady(autoPlay);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            mediaSource = buildMediaSource(uri);


        }
        boolean haveStartPosition = windowIndex != -1;
        if (haveStartPosition) {
            player.seekTo(windowIndex, playbackPosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets the first chance at key events such as media keys; only keys it
        // does not consume go on to the activity.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void preparePlayback() {
        initializePlayer();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }

    /**
     * For every error type it hides the loader and returns R.string.error_generic with code 0, so
     * the player view shows the same generic message each time.
     */
    public class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        private PlayerErrorMessageProvider() {
        }

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            loaderView.setVisibility(View.GONE);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException rendererError =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Does nothing without a player. A negative position is stored as 0.
     */
    public void updatePlayerState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            playbackPosition = Math.max(0, player.getCurrentPosition());
        }
    }

    public class PlayerEventListener implements Player.EventListener {

        private PlayerEventListener() {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onIsLoadingChanged(boolean value) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The loader is shown only while buffering.
            if (playbackState == Player.STATE_READY) {
                loaderView.setVisibility(View.GONE);
            }
            if (playbackState == Player.STATE_BUFFERING) {
                loaderView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onRepeatModeChanged(int value) {
            // The position is saved only while the player holds an error.
            if (player.getPlayerError() != null) {
                updatePlayerState();
            }
        }


        @Override
        public void onLoadingChanged(boolean value) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean value) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            // A BehindLiveWindowException means playback fell behind the start of a live stream's
            // window. Resetting clears the saved position, and because the player still exists,
            // initializePlayer just prepares the same source again from the live default position.
            if (isRecoverableError(e)) {
                resetPlaybackState();
                initializePlayer();
            } else {
                // Other errors keep the current position, so a retry through preparePlayback
                // resumes from it.
                updatePlayerState();
            }
        }

        @Override
        public void onPositionDiscontinuity(int value) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }

        /**
         * Only source errors count. The whole cause chain is searched: for example, a source
         * exception whose cause wraps a BehindLiveWindowException one level down returns true,
         * while an empty chain returns false.
         */
        private boolean isRecoverableError(ExoPlaybackException e) {
            if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false;
            }
            Throwable cause = e.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared on every back action, including the ones triggered by the capture checks.
        ApiUrls.showAppOpen = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // "ExoMedia" is passed as the user agent for the HTTP requests this factory creates.
        dataSourceFactory = new DefaultDataSourceFactory(this, "ExoMedia");


        // The media data sources connect through the platform HTTP stack, which uses the default
        // CookieHandler, so installing the manager keeps cookies between a stream's requests.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // The layout is set before the checks, but initPlayer runs only when both pass; otherwise
        // playerView stays null and initializePlayer returns without building.
        setContentView(R.layout.activity_party_player_cbb);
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
        handler.removeMessages(0);
    }





}
