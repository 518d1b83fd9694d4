package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * The framework's MediaPlayer picks the container format itself.
 */
public final class DefaultExtractorsFactory {
}
