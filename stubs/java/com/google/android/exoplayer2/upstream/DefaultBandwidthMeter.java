package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2.8's DefaultBandwidthMeter (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * The framework's MediaPlayer measures nothing for us, so it keeps no estimate.
 */
public final class DefaultBandwidthMeter {
}
