package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.8's DefaultTrackSelector (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * The stand-in player plays the one track the framework's MediaPlayer picks, so there is nothing to select.
 */
public class DefaultTrackSelector {
}
