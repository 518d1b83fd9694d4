package com.lanravia.nargeel.ford.progress;

import com.lanravia.nargeel.ford.Job;
import com.lanravia.nargeel.ford.progress.state.DownloadState;
import com.lanravia.nargeel.ford.repo.Repository;

/**
 * A DownloadProgress contains information about a download job, such as its
 * state, the time it started and the bytes it had downloaded when it started.
 * <p/>
 * It also keeps the time of the last published update.
 */
public class DownloadProgress {

    private Job job;
    private long downloadedBytes;
    private long startTime;
    private long lastUpdateTime;

    private Repository repository;
    private ProgressPublisher publisher;
    /**
     * Never null after build(), because the builder rejects a missing state; updateState relies on
     * this for state.equals.
     */
    private DownloadState state;

    /**
     * The job is not taken from the builder; it must be assigned afterwards through setJob before
     * any state change, since getJob() is used while publishing.
     */
    DownloadProgress(Builder builder) {
        this.repository = builder.repository;
        this.publisher = builder.publisher;
        this.state = builder.state;
    }

    /**
     * returns the current state of download
     * This is one of the states explained in {@link DownloadState}
     */
    public DownloadState getState() {
        return state;
    }

    /**
     * Updates the state of this download.
     * Only successfully transitions are saved.
     * States remain unchanged if new state equals the old one.
     *
     * @return true if successfully transitioned to new state
     */
    public boolean setState(DownloadState newState) {
        return updateState(newState, false);
    }

    /**
     * Transitions the current state to new state like {@link #setState(DownloadState)},
     * but publishes the state again even if it equals the current one.
     *
     * @return true if successfully transitioned to new state
     */
    public boolean forceState(DownloadState newState) {
        return updateState(newState, true);
    }

    private boolean updateState(DownloadState newState, boolean force) {
        // An active state records the start only once, so startTime and downloadedBytes keep their
        // first values across repeated active states; any inactive state zeroes both.
        if (DownloadState.isActive(newState)) {
            // This runs before the equality check, so even a call that changes nothing can record
            // the start or reset it.
            if (this.startTime == 0) markStarted();

        } else {
            reset();
        }

        // An unchanged state is never stored again and returns false; with force it is published
        // again and lastUpdateTime still moves forward.
        if (state.equals(newState)) {
            if (force) {
                lastUpdateTime = System.currentTimeMillis();
                this.publisher.publish(getJob(), newState);
            }
            return false;
        }
        lastUpdateTime = System.currentTimeMillis();
        state = newState;
        // The job is stored in the repository on every real transition, before listeners are
        // notified.
        repository.update(getJob());
        publisher.publish(getJob(), newState);
        return true;
    }

    private void markStarted() {
        startTime = System.currentTimeMillis();
        // Keeps the byte count at start so later progress can be measured from this baseline; job
        // must already be set or this throws.
        downloadedBytes = job.getDownloadedSize();
    }

    private void reset() {
        startTime = 0;
        downloadedBytes = 0;
    }

    /**
     * Retrieves the timestamp when this download was started.
     * t = 0 if download was not started
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Retrieves the total downloaded bytes when the download started
     */
    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * Retrieves the time when the last progress event was published.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the state, not the job or the times, so two progresses of
        // different jobs with the same state are equal; hashCode is not overridden to match.
        return obj instanceof DownloadProgress
                && this.state.equals(((DownloadProgress) obj).state);
    }

    public Job getJob() {
        return job;
    }

    /**
     * Assigns a unique {@link Job} to this progress.
     * Calling this method on a previously assigned DownloadProgress will result in an
     * exception and it will not be allowed to change the assigned job
     */
    public void setJob(Job job) {
        // Even passing the same job a second time throws; a progress is tied to one job for its
        // lifetime.
        if (this.job != null) throw new JobAlreadySetException(this);
        this.job = job;
    }

    /**
     * Helper class for building {@link DownloadProgress} objects
     */
    public static class Builder {
        Repository repository;
        ProgressPublisher publisher;
        DownloadState state;

        /**
         * keeps a reference to download state
         */
        public Builder withState(DownloadState newState) {
            this.state = newState;
            return this;
        }

        /**
         * registers the repository used by the built download progress
         */
        public Builder withRepository(Repository repository) {
            this.repository = repository;
            return this;
        }

        /**
         * this is how we publish stuff about job to libraries consumer
         */
        public Builder withPublisher(ProgressPublisher publisher) {
            this.publisher = publisher;
            return this;
        }

        /**
         * validates the given values and builds a download progress.
         */
        public DownloadProgress build() {
            validate();
            return new DownloadProgress(this);
        }

        /**
         * Checks run in this order, so when several values are missing only the state exception is
         * reported.
         */
        private Builder validate() {
            if (state == null) throw new NoStateProvidedException(this);
            if (repository == null) throw new NoRepositoryProvidedException(this);
            if (publisher == null) throw new NoPublisherProvidedException(this);
            return this;
        }

        /**
         * ProgressPublisher is null
         */
        static class NoPublisherProvidedException extends RuntimeException {
            final Builder builder;

            NoPublisherProvidedException(Builder builder) {
                this.builder = builder;
            }
        }

        /**
         * Repository is null
         */
        static class NoRepositoryProvidedException extends RuntimeException {
            final Builder builder;

            NoRepositoryProvidedException(Builder builder) {
                this.builder = builder;
            }
        }

        /**
         * DownloadState is null
         */
        public static class NoStateProvidedException extends RuntimeException {
            final Builder builder;

            public NoStateProvidedException(Builder builder) {
                this.builder = builder;
            }
        }

    }

    /**
     * Thrown when someone tries to assign a job to a previously assigned DownloadProgress
     * each DownloadProgress has one and only one assigned job. see {@link DownloadProgress#setJob(Job)}
     */
    public static class JobAlreadySetException extends RuntimeException {

        final DownloadProgress progress;

        public JobAlreadySetException(DownloadProgress progress) {
            this.progress = progress;
        }
    }

}
