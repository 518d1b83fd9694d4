/*
 * Full-screen ExoPlayer activity that streams the URL passed in the "fileUrl" extra. onCreate sets
 * up the loading view and overlay, then the player, then logs a play event and prepares the source
 * to start playing at once. The overlay doubles as the retry and resume screen: a playback error
 * shows it in RETRY mode, and pausing the activity while playing shows it in RESUME mode. A tap on
 * the overlay then re-prepares or resumes. onDestroy releases the player and clears the field.
 */
package ir.quavilin.peltetia.universe.misc.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.smartloading.LoadingController;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.ui.UiConstants;

public class VideoPlayerActivity extends FragmentActivity implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public static String TAG = "VideoPlayerActivity";
    private SimpleExoPlayer player;
    private SimpleExoPlayerView playerView;
    private RelativeLayout overlayView;
    private Uri videoUri;
    protected LoadingController loadingIndicator;
    private int playbackPosition = 0;

    /**
     * The extra key must match the one initPlayer reads, so callers should build the intent here.
     */
    public static Intent newIntent(Context context, String videoUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("fileUrl", videoUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);
        // On API 21 and above, content is laid out under the status bar and the bar is made
        // transparent, so the video fills the screen.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        // initLoading must run first, because the player listener and showOverlay use
        // loadingIndicator and overlayView, which it sets.
        initLoading();
        initPlayer();
    }

    private void initLoading() {
        LoadingController.LoadingViewHolder loadingViewHolder = new LoadingController.LoadingViewHolder(findViewById(R.id.v_loading), UiConstants.getBackgroundColor());
        loadingViewHolder.progressWheel.setBarColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        loadingIndicator = new LoadingController(this, loadingViewHolder);
        ((View)findViewById(R.id.v_loading)).setBackgroundColor(Color.TRANSPARENT);
        loadingIndicator.stopLoading();
        overlayView = findViewById(R.id.rl_play_overlay);
    }

    private void initPlayer() {
        playerView = findViewById(R.id.player);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        playerView.setPlayer(player);

        videoUri = Uri.parse(getIntent().getStringExtra("fileUrl"));

        // Crashlytics Custom Events
        Answers.getInstance().logCustom(new CustomEvent(CommonUtils.playVideoKey)
                .putCustomAttribute(CommonUtils.idKey,
                        videoUri.toString().length() > 100 ? videoUri.toString().substring(0, 95) + ".." : videoUri.toString()));

        // Runs after videoUri is set, since the media source is built from it.
        preparePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground while playing pauses playback and offers a resume tap.
        pauseAndShowOverlay();
    }

    private void pauseAndShowOverlay() {
        // Checks playWhenReady rather than the playback state, so a buffering player also counts
        // as playing.
        if (isPlaying(player)) {
            pausePlayer();
            showOverlay(playerView, VIDEO_MODE.RESUME, getResources().getString(R.string.resumeVideo));
        }
    }

    private boolean isPlaying(SimpleExoPlayer player) {
        return player.getPlayWhenReady();
    }

    private void pausePlayer() {
        player.setPlayWhenReady(false);
    }

    private void resumePlayer() {
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause, playWhenReady is false, so the RESUME overlay stays up until tapped; the
        // null check covers calls after onDestroy.
        if (player != null && isPlaying(player))
            hideOverlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after release lets onResume's null check skip a released player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The third argument is the text shown on the overlay. The click listener is replaced on each
     * call, so a tap always follows the latest mode.
     */
    private void showOverlay(SimpleExoPlayerView exoplayerView, VIDEO_MODE mode, String resourceFailedColor) {
        RtlTextView playFailedTextView = findViewById(R.id.tv_playFailed);
        playFailedTextView.setText(resourceFailedColor);

        loadingIndicator.stopLoading();
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setOnClickListener(new VideoPlayerActivity.PlayerOverlayClickListener(exoplayerView, mode));
    }

    private void hideOverlay() {
        overlayView.setVisibility(View.GONE);
    }

    private void preparePlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent is built from this context and the given name; the bandwidth meter is
        // passed to the data source factory.
        DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(VideoPlayerActivity.this, Util.getUserAgent(VideoPlayerActivity.this, "pelteTia"), bandwidthMeter);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Both null arguments are the optional event handler and listener.
        com.google.android.exoplayer2.source.ExtractorMediaSource videoSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(videoUri, mediaDataSourceFactory, extractorsFactory, null, null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                error.printStackTrace();
                // Any playback error shows the overlay in RETRY mode with the failure text.
                showOverlay(playerView, VIDEO_MODE.RETRY, getResources().getString(R.string.videoPlayFailed));
            }

            @Override
            public void onRepeatModeChanged(int playbackState) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Reaching STATE_READY hides the spinner that a retry tap shows.
                if (playbackState == Player.STATE_READY) {
                    loadingIndicator.stopLoading();
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });
    }

    @Override
    public void onVisibilityChange(int visibility) {

    }


    /**
     * Chooses what a tap on the overlay does.
     */
    private enum VIDEO_MODE {
        RETRY, RESUME
    }

    private class PlayerOverlayClickListener implements View.OnClickListener {
        SimpleExoPlayerView view;
        VIDEO_MODE mode;

        private PlayerOverlayClickListener(SimpleExoPlayerView view, VIDEO_MODE mode) {
            this.view = view;
            this.mode = mode;
        }

        @Override
        public void onClick(View v) {
            // RETRY re-prepares the same player with a fresh source and shows the spinner until
            // STATE_READY; RESUME only sets playWhenReady back to true.
            if (mode == VIDEO_MODE.RETRY) {
                hideOverlay();
                preparePlayer();
                loadingIndicator.showLoading();
            } else if (mode == VIDEO_MODE.RESUME) {
                hideOverlay();
                resumePlayer();
            }
        }
    }

}
