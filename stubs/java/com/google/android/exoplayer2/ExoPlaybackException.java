package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.8's ExoPlaybackException (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * The error handed to Player.EventListener.onPlayerError.
 */
public final class ExoPlaybackException extends Exception {
    /**
     * Carries no error type, unlike ExoPlayer's.
     */
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
