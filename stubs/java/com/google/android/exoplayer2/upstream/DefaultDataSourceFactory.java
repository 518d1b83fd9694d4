package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.8's DefaultDataSourceFactory (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * It keeps the user agent that the stand-in player sends with its HTTP requests.
 */
public final class DefaultDataSourceFactory {
    public final String userAgent;

    /**
     * Ignores context and listener; ExoPlayer's factory uses both.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
    }
}
