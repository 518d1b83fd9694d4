/*
 * Glide module that sets the app's disk cache and its loader for URL streams when Glide builds
 * itself.
 */
package ir.quavilin.peltetia.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class IaGlide implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The disk cache is capped at 52428800 bytes (50 MiB), and AppCacheFactory supplies its
        // location.
        builder.setDiskCache(new DiskLruCacheFactory(
                new AppCacheFactory(this, context), 52428800));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Images addressed by GlideUrl are fetched as InputStreams through GlideStreamFactory.
        glide.register(
                GlideUrl.class,
                InputStream.class,
                new GlideStreamFactory());
    }
}
