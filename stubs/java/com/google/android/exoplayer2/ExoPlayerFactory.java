package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2.8's ExoPlayerFactory (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * It makes the stand-in SimpleExoPlayer.
 */
public final class ExoPlayerFactory {
    /**
     * The track selector is ignored here, unlike ExoPlayer.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
