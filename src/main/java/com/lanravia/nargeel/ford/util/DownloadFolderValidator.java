/*
 * Checks a download folder: a static test that a folder can be read and written, and an instance
 * that creates its folder on demand. A null folder or a failed creation throws one of its own
 * runtime exceptions.
 */
package com.lanravia.nargeel.ford.util;

import java.io.File;

public class DownloadFolderValidator {

    private File folder;

    public DownloadFolderValidator(File folder) {

        this.folder = folder;
    }

    public static boolean isUsableFolder(File folder) {

        if (folder == null) return false;

        return folder.canRead()
               && folder.canWrite();
    }

    public void ensureExists() {

        if (folder == null) throw new NullDownloadFolder();

        // exists() is checked first, so mkdirs() only runs for a missing folder, and only its
        // false result raises the exception.
        if (!folder.exists()
            && !folder.mkdirs()) throw new UnableToCreateDownloadFolder(folder);
    }

    public static class NullDownloadFolder
            extends RuntimeException {

        NullDownloadFolder() {
        }
    }

    public static class UnableToCreateDownloadFolder
            extends RuntimeException {

        UnableToCreateDownloadFolder(File f) {

            super("Failed to create download folder '" + f + "' downloadFolder.exists()=" + f.exists() + " downloadFolder.mkdirs()=" + f.mkdirs());
        }
    }
}
