package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer 2.8's PlayerControlView (not served): only its VisibilityListener type. The stand-in
 * SimpleExoPlayerView shows no controller, so the listener is never called.
 */
public final class PlayerControlView {
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
