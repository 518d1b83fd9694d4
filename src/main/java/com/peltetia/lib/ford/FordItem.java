/*
 * Describes one file to download: a required url, a target directory and file name, an expected
 * size and a retry policy. Items are created only through Builder, which fills defaults before the
 * private constructor copies its fields. A FordJob claims each item once through setJob, and the
 * file name and size can each be filled once after construction, with -1 standing for an unknown
 * size. Completion, downloaded bytes and deletion are all read from the file at getFile(), so they
 * reflect whatever the directory holds at call time.
 */
package com.peltetia.lib.ford;

import com.peltetia.lib.ford.network.NoRetryPolicy;
import com.peltetia.lib.ford.network.RetryPolicy;
import com.peltetia.lib.ford.util.FileNameUtils;

import java.io.File;
import java.util.UUID;

public class FordItem {

    private FordJob job;

    private String url;
    private File directory;
    private String fileName;
    /**
     * -1 means unknown: Builder.validate stores -1 when no size is given, and setSize accepts a
     * value only while it is still -1.
     */
    private long size ;
    private String itemId;
    private boolean deleteOnRemove;
    private RetryPolicy retryPolicy;

    private FordItem(Builder builder){
        url = builder.url;
        directory = builder.directory;
        fileName = builder.fileName;
        size = builder.size;
        itemId = builder.itemId;
        deleteOnRemove = builder.deleteOnRemove;
        retryPolicy = builder.retryPolicy;
        // Binds the policy to this item; validate has already replaced a missing policy with
        // NoRetryPolicy, so this call never sees null through build().
        retryPolicy.setItem(this);
    }

    public String getItemId() {
        return itemId;
    }

    public String getUrl() {
        return url;
    }

    public File getDirectory() {
        return directory;
    }

    public boolean hasFileName(){
        return ! FileNameUtils.isNullOrEmpty(fileName);
    }

    public String getFileName() {
        // Without an explicit name, the name is derived from the url by FileNameUtils.fromUrl, so
        // hasFileName stays false even though this returns a value.
        if(FileNameUtils.isNullOrEmpty(fileName)) return FileNameUtils.fromUrl(url);
        return fileName;
    }

    public void setFileName(String fileName) {
        if(FileNameUtils.isNullOrEmpty(fileName)) return;
        // The first non-empty name wins; later calls, including those made after the Builder
        // supplied a name, are silently ignored.
        if(hasFileName()) return;
        this.fileName = fileName;
    }

    public FordJob getJob() {
        return job;
    }

    public void setJob(FordJob job) {
        // An item belongs to one job only: FordJob's constructor binds every item, so reusing an
        // item in a second job throws during that job's construction.
        if(this.job != null) throw new JobAlreadySetException();
        this.job = job;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        // Size is write-once and may be set only while it still holds the unknown marker -1; for
        // example, an item built with size 500 throws here.
        if(getSize() != -1) throw new SizeAlreadySetException();
        this.size = size;
    }

    public File getFile(){
        return new File(getDirectory(),getFileName());
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public boolean isComplete(){
        File file = getFile();
        if(!file.exists()) return false;
        long size = file.length();
        // An empty file is never complete, and with an unknown size (-1) the length check below
        // can never match either, since File.length is never negative.
        if(size == 0) return false;
        if(size != getSize())
            return false;
        return true;
    }

    public boolean isDeleteOnRemove() {
        return deleteOnRemove;
    }

    public long getDownloadedSize() {
        if(getFile().exists()) return getFile().length();
        return 0;
    }

    public void deleteFile() {
        File file = getFile();
        if(!file.exists()) return;
        // Items built with deleteOnRemove false keep their file; the Builder default is true.
        if(deleteOnRemove)
            file.delete();
    }

    /**
     * Identity is the url alone; hashCode is derived from the url as well.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FordItem && url.equals(((FordItem)o).getUrl());
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    public class JobAlreadySetException extends RuntimeException {
    }

    /**
     * Inner non-static class, so its message reports the enclosing item's current size.
     */
    public class SizeAlreadySetException extends RuntimeException {
        public SizeAlreadySetException() {
            super("Item already has size '" + getSize() + "'");
        }
    }

    public static class Builder {

        private String itemId;
        private String url;
        private String fileName;
        private File directory;
        /**
         * Boxed so validate can tell an unset size (null) from a given one; setSize(long) stores a
         * boxed value.
         */
        private Long size;
        private RetryPolicy retryPolicy;
        private boolean deleteOnRemove = true;

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setDeleteOnRemove(boolean deleteOnRemove) {
            this.deleteOnRemove = deleteOnRemove;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public FordItem build(){
            validate();
            return new FordItem(this);
        }

        private Builder validate(){
            // The url check runs before any default is filled, so a missing url fails without
            // touching FordManager.
            if(FileNameUtils.isNullOrEmpty(url)){
                throw new NoUrlProvidedException(url);
            }
            if(FileNameUtils.isNullOrEmpty(itemId)) itemId = UUID.randomUUID().toString();
            // Reading the default folder calls FordManager.getInstance(), which creates the
            // default manager if none exists yet; the folder is fixed at build time.
            if(directory == null) directory = FordManager.getInstance().getSettings().getDownloadFolder();
            if(size == null) size = -1L;
            if(retryPolicy == null) retryPolicy = new NoRetryPolicy();
            return this;
        }

        public class NoUrlProvidedException extends RuntimeException{
            NoUrlProvidedException(String url) {
                super("The given url is null or empty '" + url + "'");
            }
        }

    }

}
