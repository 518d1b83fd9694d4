package com.lanravia.nargeel.ford;

import com.lanravia.nargeel.ford.network.DefaultRetryPolicy;
import com.lanravia.nargeel.ford.network.RetryPolicy;
import com.lanravia.nargeel.ford.util.StringUtils;

import java.io.File;
import java.util.UUID;

public class FordItem {

    private String url;
    private File directory;

    private String fileName;
    private long size;
    private String id;
    private boolean deleteIncomplete;
    private RetryPolicy retryPolicy;
    private Job job;

    FordItem(Builder builder) {
        url = builder.url;
        directory = builder.directory;
        fileName = builder.fileName;
        size = builder.size;
        id = builder.id;
        deleteIncomplete = builder.deleteIncomplete;
        retryPolicy = builder.retryPolicy;
        // The policy is bound to this item as soon as the item is built, so a policy instance
        // should not be shared between items.
        retryPolicy.setItem(this);
    }

    public String getUrl() {
        return url;
    }

    public File getDirectory() {
        return directory;
    }

    public boolean hasFileName() {
        return !StringUtils.isEmpty(fileName);
    }

    public String getFileName() {
        // Without an explicit name, the name is derived from the url on every call.
        if (StringUtils.isEmpty(fileName)) {
            return StringUtils.fileNameFromUrl(url);
        }
        return fileName;
    }

    public void setFileName(String fileName) {
        // Only the last path segment is kept, splitting on both the platform separator and
        // backslash; "." and ".." become null and are ignored.
        fileName = baseName(fileName);
        // The name is set at most once: an existing name is never replaced, and an empty or null
        // candidate is dropped.
        if (StringUtils.isEmpty(fileName) || hasFileName()) return;
        this.fileName = fileName;
    }

    private static String baseName(String fileName) {
        if (fileName == null) return null;
        String name = new File(fileName).getName();
        name = name.substring(name.lastIndexOf('\\') + 1);
        if (name.equals(".") || name.equals("..")) return null;
        return name;
    }

    public Job getJob() {
        return job;
    }

    public void setJob(Job job) {
        // A job can be attached only once; a second call throws even if the same job is passed.
        if (this.job != null) throw new JobAlreadySetException(this);
        this.job = job;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        // The size is writable only while it still holds the -1 default set by the builder; any
        // later call throws.
        if (getSize() != -1) throw new SizeAlreadySetException(this);
        this.size = size;
    }

    public File getFile() {
        return new File(getDirectory(), getFileName());
    }

    /**
     * Returns the given retry policy
     *
     * @return the retry policy
     */
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Returns true if this item has been completely downloaded
     * by checking the size of downloaded file and the item size
     *
     * @return true if this item downloaded completely, false otherwise
     */
    public boolean isComplete() {
        File file = getFile();
        if (file.exists()) {
            long size = file.length();
            // A zero-length file never counts as complete, even when the expected size is also 0.
            return size != 0 && size == getSize();
        }
        return false;
    }

    /**
     * The size of the file that has been downloaded
     *
     * @return downloaded size
     */
    public long getDownloadedSize() {
        return getFile().exists() ? getFile().length() : 0;
    }

    /**
     * Deletes the file providing that {@link #deleteIncomplete} is true
     */
    public void deleteFile() {
        File file = getFile();
        // Nothing is removed when deleteIncomplete was turned off on the builder.
        if (file.exists() && deleteIncomplete) {
            // noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Tells if this item is equal to the given object or not
     *
     * @param o object to compare to
     * @return true if they are equal, false otherwise
     */
    @Override
    public boolean equals(Object o) {
        // Identity is the url alone, so two items for the same url with different directories
        // compare equal; hashCode is derived from the url as well.
        return o instanceof FordItem && url.equals(((FordItem) o).getUrl());
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    /**
     * Builder class of {@link FordItem}
     */
    public static class Builder {

        String url;
        File directory;
        String fileName;
        /**
         * Boxed so that validate can tell "not set" (null) apart from an explicit size.
         */
        Long size;
        String id;
        boolean deleteIncomplete = true;
        RetryPolicy retryPolicy;

        /**
         * Sets resource url
         *
         * @param url resource url
         * @return itself
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Sets the directory of downloaded file
         *
         * @param directory directory of downloaded file
         * @return itself
         */
        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        /**
         * Sets the name of downloaded file
         *
         * @param fileName name of downloaded file
         * @return itself
         */
        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Sets the size of downloaded file
         *
         * @param size size of downloaded file
         * @return itself
         */
        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        /**
         * Sets if delete incomplete download or not
         *
         * @param deleteIncomplete true if incomplete download should be deleted, otherwise false
         * @return itself
         */
        public Builder setDeleteIncomplete(boolean deleteIncomplete) {
            this.deleteIncomplete = deleteIncomplete;
            return this;
        }

        /**
         * Sets the retry policy of downloading the item
         *
         * @param retryPolicy retry policy
         * @return itself
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Builds the {@link FordItem} from given parameters
         *
         * @return item
         */
        public FordItem build() {
            validate();
            return new FordItem(this);
        }

        /**
         * Validates added parameters and fills in the defaults of missing ones.
         *
         * @return itself
         */
        private Builder validate() {
            // The url is the only required field; every other missing value is filled with a
            // default below.
            if (StringUtils.isEmpty(url)) throw new NoUrlProvidedException(this, url);
            // Set id if is not set
            if (StringUtils.isEmpty(id)) id = UUID.randomUUID().toString();
            // Set directory if not set
            if (directory == null)
                directory = FordSettings.getInstance().getStorage().getDirectory();
            // Set default size if it is not set
            if (size == null) size = -1L;
            // Assign a new default retry policy if it is not set
            if (retryPolicy == null) retryPolicy = new DefaultRetryPolicy();

            return this;
        }

        /**
         * Exception indicating that no url is provided while building an item
         */
        public static class NoUrlProvidedException extends RuntimeException {

            final FordItem.Builder builder;

            NoUrlProvidedException(Builder builder, String url) {
                super("The given url is null or empty '" + url + "'");
                this.builder = builder;
            }
        }
    }

    /**
     * Exception indicating that a job is already set for an item
     */
    public static class JobAlreadySetException extends RuntimeException {

        final FordItem item;

        public JobAlreadySetException(FordItem item) {
            this.item = item;
        }
    }

    /**
     * Exception indicating that a size of item is set before
     */
    public static class SizeAlreadySetException extends RuntimeException {

        final FordItem item;

        public SizeAlreadySetException(FordItem item) {
            super("Item already has size '" + item.getSize() + "'");
            this.item = item;
        }
    }
}
