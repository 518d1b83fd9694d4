/*
 * Lets Glide fetch GlideUrl images with the OkHttp client from SwordConfig. build returns a loader
 * that makes a new Fetcher for each load. Glide then calls loadData off the main thread, may call
 * cancel from another thread, and calls cleanup when it is done with the stream.
 */
package ir.quavilin.peltetia.common.glide;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.peltetia.lib.sword.config.SwordConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide loads images through the app's HTTP client, with the headers every request of the app
 * carries.
 */
class GlideStreamFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
        // Width and height are ignored, so the full image is always downloaded.
        return (url, width, height) -> new Fetcher(url);
    }

    @Override
    public void teardown() {
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final GlideUrl url;
        /**
         * This is volatile because cancel reads it on a different thread from the one that sets it
         * in loadData.
         */
        private volatile Call call;
        private Response response;

        Fetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Request.Builder request = new Request.Builder().url(url.toStringUrl());
            Headers headers = SwordConfig.getInstance().getRequestLogger().getGlobalHeaders();
            if (headers != null) {
                // headers() replaces the whole set, so the global headers must go first. The URL's
                // own headers are added afterwards and replace any global header with the same
                // name.
                request.headers(headers);
            }
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            call = SwordConfig.getInstance().getClient().newCall(request.build());
            response = call.execute();
            // A non-2xx answer becomes an IOException so that Glide sees a failed load. The
            // response stays stored, so cleanup still closes it.
            if (!response.isSuccessful()) {
                throw new IOException("image request failed with " + response.code());
            }
            // The stream reads from the open response, which is closed only in cleanup.
            return response.body().byteStream();
        }

        @Override
        public void cleanup() {
            if (response != null) {
                response.close();
            }
        }

        @Override
        public String getId() {
            return url.getCacheKey();
        }

        @Override
        public void cancel() {
            // The call is copied to a local so that the null check and the cancel act on the same
            // call.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }
    }
}
