package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.8's TrackSelectionArray (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * Only named in Player.EventListener's signatures; the stand-in player never hands one out.
 */
public final class TrackSelectionArray {
}
