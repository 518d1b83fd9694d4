/*
 * Lazily creates one shared instance whose folder is CacheManager under the cache dir. It keeps
 * only the application context, not the caller's. clearCache deletes the files directly inside
 * that folder.
 */
package ir.quavilin.android.iranapp.library;

import android.content.Context;

import java.io.File;

/**
 * The old app's cache of server replies, kept as files in its own folder of the app's cache dir.
 */
public class CacheManager {

    private static CacheManager instance;

    private final File folder;

    private CacheManager(Context context) {
        folder = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * Deletes every cached entry.
     */
    public void clearCache() {
        // listFiles returns null when the folder does not exist or cannot be read, so clearing a
        // cache that was never written does nothing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
