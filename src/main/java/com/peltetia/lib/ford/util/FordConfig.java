/*
 * Holds the folder that downloads are written to. The folder comes from a Builder that validates
 * it when set, or from a fixed default when none is given. getDownloadFolder tries to create the
 * folder again whenever it is not both readable and writable, then returns it.
 */
package com.peltetia.lib.ford.util;

import com.peltetia.lib.ford.log.Logger;

import java.io.File;

/**
 * FordConfigs can be used to configure Ford to behave differently.
 */
public class FordConfig {

    /**
     * A relative path, so it resolves against the process's working directory.
     */
    public static final File DEFAULT_DOWNLOAD_FOLDER = new File("FordDownloads");

    protected File downloadFolder;

    public FordConfig() {
        this(new Builder());
    }

    protected FordConfig(Builder builder) {
        // This is null only when setDownloadFolder was never called, since that setter throws for
        // a null folder.
        if (builder.downloadFolder == null) {
            Logger.debug(String.format(
                    "Initiating FordConfig without a specific DownloadFolder; using '%s' as DownloadFolder",
                    DEFAULT_DOWNLOAD_FOLDER.getAbsolutePath()));
            downloadFolder = DEFAULT_DOWNLOAD_FOLDER;
        } else {
            downloadFolder = builder.downloadFolder;
        }
    }

    /**
     * The folder that Ford would download items to.
     *
     * @return The folder that contains downloaded items.
     */
    public File getDownloadFolder() {
        if (!DownloadFolderValidator.isAccessible(downloadFolder)) {
            // If the folder exists but lacks permissions, ensureExists does nothing and the same
            // folder is still returned.
            new DownloadFolderValidator(downloadFolder).ensureExists();
        }
        return downloadFolder;
    }

    public static class Builder {

        protected File downloadFolder;

        public Builder setDownloadFolder(File downloadFolder) {
            // Validation happens here rather than in build: the folder is created on disk at set
            // time, and a null or uncreatable folder throws before the builder's field changes.
            new DownloadFolderValidator(downloadFolder).ensureExists();
            this.downloadFolder = downloadFolder;
            return this;
        }

        public FordConfig build() {
            return new FordConfig(this);
        }
    }


}
