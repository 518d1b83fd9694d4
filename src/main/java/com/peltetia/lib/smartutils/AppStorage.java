/*
 * Caches the default SharedPreferences and a single editor in static fields. It also picks a file
 * directory, preferring app-specific external storage and falling back to internal storage.
 */
package com.peltetia.lib.smartutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

public class AppStorage {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    public static SharedPreferences getPreferences(Context context) {
        // Only the first Context passed in is used; later calls return the cached instance.
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences;
    }

    /**
     * Returns null until getPreferences or getEditor has run once.
     */
    public static SharedPreferences getCachedPreferences() {
        return preferences;
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // One editor is shared by all callers, so edits from different places are batched together
        // until one of them applies or commits.
        if (editor == null)
            editor = getPreferences(context).edit();
        return editor;
    }

    public static boolean isReadableWritable(File dir) {
        return dir != null && dir.canRead() && dir.canWrite();
    }

    public static File getSubDirectory(File parent, String subDirectory) {
        // A null name returns the parent itself without creating anything.
        if (subDirectory == null) return parent;
        File directory = new File(parent, subDirectory);
        directory.mkdirs();
        return directory;
    }

    public static File getStorageDirectory(Context context, String subDirectory) {
        File parent = getExternalFilesDirOrNull(context);
        // An external directory that cannot be both read and written is treated like a missing
        // one, so the internal files directory is used.
        if (!isReadableWritable(parent))
            parent = null;
        if (parent == null)
            parent = context.getFilesDir();
        return getSubDirectory(parent, subDirectory);
    }

    private static File getExternalFilesDirOrNull(Context context) {
        try {
            return context.getExternalFilesDir(null);
        } catch (Exception ignored) {
            return null;
        }
    }
}
