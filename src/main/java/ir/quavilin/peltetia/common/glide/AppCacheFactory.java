/*
 * Tells Glide's disk LRU cache to keep its files in a glide folder inside the app's cache
 * directory, which the system may clear when storage runs low.
 */
package ir.quavilin.peltetia.common.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * Glide's disk cache lives in the app's cache folder.
 */
class AppCacheFactory implements DiskLruCacheFactory.CacheDirectoryGetter {
    private final Context context;

    AppCacheFactory(GlideModule module, Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public File getCacheDirectory() {
        return new File(context.getCacheDir(), "glide");
    }
}
