package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Stand-in for ExoPlayer 2.8's ExtractorMediaSource (ExoPlayer 2.8 is not served; later versions dropped SimpleExoPlayerView).
 * A media file at a URI, read with the factory's user agent.
 */
public final class ExtractorMediaSource {
    public interface EventListener {
    }

    public final Uri uri;
    public final DefaultDataSourceFactory dataSourceFactory;

    /**
     * Ignores the last three arguments, which ExoPlayer uses for parsing and error reporting.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
