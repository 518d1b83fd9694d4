package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for ExoPlayer 2.8's SimpleExoPlayerView (not served; later versions dropped it): a FrameLayout holding the
 * SurfaceView that the player draws on. It has no playback controller.
 */
public class SimpleExoPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The player draws on the surface once it exists.
     */
    public void setPlayer(SimpleExoPlayer player) {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setVideoSurfaceHolder(holder);
        }
        // Every call adds a callback and leaves earlier players attached; ExoPlayer's view
        // detaches the old player.
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                player.setVideoSurfaceHolder(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                player.setVideoSurfaceHolder(null);
            }
        });
    }

    /**
     * Ignores the listener; ExoPlayer's view hands it to its controller.
     */
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
    }
}
