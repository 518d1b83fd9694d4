/*
 * Groups download items under one id and title, together with a shared progress object, a download
 * policy and bit flags. Jobs are built through Builder, whose fillDefaults supplies an id,
 * timestamps, an empty item list, a pending progress and an allow-all policy. The constructor
 * hands itself to the progress object and to every item, so both point back at this job.
 * Completion and byte counts are aggregated by asking each item about its file on disk, and
 * attachTo swaps the policy and pushes the job to a repository.
 */
package com.peltetia.lib.ford;

import com.peltetia.lib.ford.log.Logger;
import com.peltetia.lib.ford.policy.AlwaysAllowPolicy;
import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.ford.repo.Repository;
import com.peltetia.lib.ford.util.FileNameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class FordJob {

    private final String jobId;
    private final long createdAt;
    private long modifiedAt;
    private final String title;
    private final List<FordItem> items;
    private DownloadProgress progress;
    private DownloadPolicy policy;
    private int flags;

    public FordJob(){
        this(new Builder().fillDefaults());
    }

    protected FordJob(Builder builder){
        createdAt = builder.createdAt;
        modifiedAt = builder.modifiedAt;
        jobId = builder.jobId;
        title = builder.title;
        items = builder.items;
        progress = builder.progress;
        policy = builder.policy;
        flags = builder.flags;
        // Both back-links are set only after all fields are copied; bindItems throws
        // JobAlreadySetException if any item already belongs to a job.
        progress.setJob(this);
        bindItems();
    }

    public String getJobId() {
        return jobId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public String getTitle() {
        return title;
    }

    public List<FordItem> getItems() {
        // Returns the job's own list. When no items were added, this is Collections.emptyList(),
        // which rejects changes.
        return items;
    }

    public DownloadProgress getProgress() {
        return progress;
    }

    public DownloadPolicy getPolicy() {
        return policy;
    }

    public void attachTo(Repository repository, DownloadPolicy policy){
        this.policy = policy;
        // Only the policy changes before the whole job is handed to repository.update; modifiedAt
        // is left as it was.
        repository.update(this);
    }

    public int getFlags() {
        return flags;
    }

    private void bindItems(){
        for (FordItem item : items) {
            item.setJob(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FordJob && jobId.equals(((FordJob) o).getJobId());
    }

    @Override
    public int hashCode() {
        return jobId.hashCode();
    }

    public boolean isDownloadable(){
        // The job is downloadable only when its policy allows it and neither isStarted nor
        // isPaused holds for its progress state.
        if(!getPolicy().isAllowed()) return false;
        DownloadProgress progress = getProgress();
        ProgressState state = progress.getState();
        if(ProgressState.isStarted(state)) return false;
        if(ProgressState.isPaused(state)) return false;
        return true;
    }

    public boolean isComplete(){
        // A job with no items counts as complete, since the loop has nothing to reject.
        for (FordItem item : items) {
            if(!item.isComplete()) return false;
        }
        return true;
    }

    public long getTotalSize(){
        // The result stays -1 when no item has a known size; otherwise unknown sizes are skipped
        // and known ones summed, so sizes 100, -1 and 50 give 150.
        long size = -1;
        for (FordItem item : items) {
            long itemSize = item.getSize();
            if(itemSize != -1) {
                if(size == -1){
                    size = 0L + itemSize;
                }else {
                    size += itemSize;
                }
            }
        }
        return size;
    }

    public long getDownloadedSize() {
        long size = 0L;
        for (FordItem item : items) {
            // Sums the bytes currently on disk for each item; a missing file adds 0.
            size += item.getDownloadedSize();
        }
        return size;
    }

    public void deleteFiles() {
        for (FordItem item : items) {
            item.deleteFile();
        }
    }


    public static class Builder {

        private String jobId;
        private String title;
        /**
         * This list is handed to the built job rather than copied, so a second build() of a
         * builder with items rebinds the same items and throws JobAlreadySetException.
         */
        private List<FordItem> items;
        private DownloadProgress progress;
        private long createdAt;
        private long modifiedAt;
        private DownloadPolicy policy;
        private int flags;

        public Builder setJobId(String jobId) {
            this.jobId = jobId;
            return this;
        }

        public Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setModifiedAt(long modifiedAt) {
            this.modifiedAt = modifiedAt;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItem(FordItem item) {
            if(items == null) items = new ArrayList<>();
            items.add(item);
            return this;
        }

        public Builder addItems(FordItem ... items) {
            if(this.items == null) this.items = new ArrayList<>();
            // Arrays.asList wraps the varargs array, and addAll copies its elements into the
            // builder's own list.
            this.items.addAll(Arrays.asList(items));
            return this;
        }

        public Builder setProgress(DownloadProgress progress) {
            this.progress = progress;
            return this;
        }

        public Builder setPolicy(DownloadPolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder addFlags(int flags) {
            // ORs into the existing bits, so addFlags(1) followed by addFlags(4) yields 5, whereas
            // setFlags replaces them.
            this.flags = flags | this.flags;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public FordJob build(){
            return fillDefaults().instantiate();
        }

        /**
         * Protected hook called after defaults are filled, letting a Builder subclass return a
         * FordJob subclass through the protected constructor.
         */
        protected FordJob instantiate(){
            return new FordJob(this);
        }

        private Builder fillDefaults(){
            if(items == null) items = Collections.emptyList();
            // The default progress takes the repository and publisher from the FordManager
            // instance current at build time, creating the default manager if none exists.
            if(progress == null) progress = new DownloadProgress.Builder()
                    .withRepository(FordManager.getInstance().getRepository())
                    .withPublisher(FordManager.getInstance().getProgressTracker())
                    .withState(ProgressState.createPending())
                    .build();
            if(FileNameUtils.isNullOrEmpty(jobId)) jobId = UUID.randomUUID().toString();
            if(createdAt == 0L) createdAt = System.currentTimeMillis();
            // modifiedAt defaults to createdAt, which was itself defaulted just above, so an unset
            // pair gets one identical timestamp.
            if(modifiedAt == 0L) modifiedAt = createdAt;

            if(policy == null) {
                Logger.debug("Building a FordJob with a NoDownloadPolicy due to its absence.");
                policy = new AlwaysAllowPolicy();
            }

            return this;
        }

    }

}
