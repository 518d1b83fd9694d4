/*
 * Checks a download folder in two ways. A static test reports read and write permission; the
 * instance method creates the folder, with any missing parents, when it is absent. A null folder
 * and a failed creation are reported as unchecked exceptions.
 */
package com.peltetia.lib.ford.util;

import java.io.File;

public class DownloadFolderValidator {

    private File folder;

    public DownloadFolderValidator(File folder) {
        this.folder = folder;
    }

    public static boolean isAccessible(File folder) {
        if (folder == null) {
            return false;
        }
        // A path that does not exist also gives false, since canRead is false for it.
        return folder.canRead() && folder.canWrite();
    }

    /**
     * An existing path, even a regular file, passes without any further check; only a missing path
     * triggers mkdirs.
     */
    public void ensureExists() {
        if (folder == null) {
            throw new NullDownloadFolder();

        } else if (!folder.exists()) {
            if (!folder.mkdirs()) {
                throw new UnableToCreateDownloadFolder(folder);
            }
        }
    }

    public static class NullDownloadFolder extends RuntimeException {
        NullDownloadFolder() {
            super();
        }
    }

    public static class UnableToCreateDownloadFolder extends RuntimeException {
        UnableToCreateDownloadFolder(File downloadFolder) {
            super("Failed to create download folder '" + downloadFolder + "'" +
                    " downloadFolder.exists()=" + downloadFolder.exists() +
                    " downloadFolder.mkdirs()=" + downloadFolder.mkdirs());
        }
    }
}
