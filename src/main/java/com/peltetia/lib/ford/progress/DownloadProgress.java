/*
 * Holds one job's download state and reports each change by saving the job through a Repository
 * and announcing it through a ProgressPublisher. It also records a start time and byte count for
 * the current run and the time of the last change. The job is set once through setJob after
 * building.
 */
package com.peltetia.lib.ford.progress;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.ford.repo.Repository;

public class DownloadProgress {

    private FordJob job;

    private ProgressState state;
    private Repository repository;
    private ProgressPublisher publisher;

    /**
     * Epoch milliseconds when timing began, or 0 when not timing; bytesAtStart is taken at the
     * same moment.
     */
    private long startedAt;
    private long bytesAtStart;
    private long lastChangedAt;

    private DownloadProgress(Builder builder) {
        repository = builder.repository;
        publisher = builder.publisher;
        state = builder.state;
    }

    public ProgressState getState() {
        return state;
    }

    public boolean setState(ProgressState state) {
        return applyState(state, false);
    }

    public boolean forceState(ProgressState state) {
        return applyState(state, true);
    }

    /**
     * Returns true only on a real change. An equal state saves nothing, though with force it
     * refreshes lastChangedAt and republishes.
     */
    private boolean applyState(ProgressState state, boolean force) {
        // Runs before the equality check, so a repeated state still counts: a state that isPaused
        // accepts starts timing once, and any other state clears it.
        if (ProgressState.isPaused(state)) {
            if (startedAt == 0)
                markStarted();
        } else {
            markStopped();
        }

        if (this.state.equals(state)) {
            if (force) {
                this.lastChangedAt = System.currentTimeMillis();
                publisher.publish(getJob(), state);
            }
            return false;
        }

        this.lastChangedAt = System.currentTimeMillis();

        this.state = state;
        // The repository save comes before listeners hear of the change; both get getJob(), which
        // is null until setJob runs.
        repository.update(getJob());
        publisher.publish(getJob(), state);

        return true;
    }

    private void markStarted() {
        this.startedAt = System.currentTimeMillis();
        // Uses the job, so setJob must run before the first state that isPaused accepts.
        this.bytesAtStart = job.getDownloadedSize();
    }

    private void markStopped() {
        this.startedAt = 0;
        this.bytesAtStart = 0;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getBytesAtStart() {
        return bytesAtStart;
    }

    public long getLastChangedAt() {
        return lastChangedAt;
    }

    @Override
    public boolean equals(Object obj) {
        // Only states are compared, not jobs or timing.
        return obj instanceof DownloadProgress &&
                state.equals(((DownloadProgress) obj).state);
    }

    public FordJob getJob() {
        return job;
    }

    public void setJob(FordJob job) {
        // Only one job can be set; passing null leaves the slot open.
        if (this.job != null)
            throw new JobAlreadySetException();

        this.job = job;

    }

    public Builder toBuilder() {
        // Carries the state, repository and publisher but not the job or timing, so its build
        // gives a progress with no job.
        return new Builder(this);
    }

    public class JobAlreadySetException extends RuntimeException {
    }

    public static class Builder {
        private ProgressState state;
        private Repository repository;
        private ProgressPublisher publisher;

        public Builder() {
        }

        public Builder(DownloadProgress progress) {
            state = progress.state;
            repository = progress.repository;
            publisher = progress.publisher;
        }

        public Builder withState(ProgressState state) {
            this.state = state;
            return this;
        }

        public Builder withRepository(Repository repository) {
            this.repository = repository;
            return this;
        }

        public Builder withPublisher(ProgressPublisher publisher) {
            this.publisher = publisher;
            return this;
        }

        public DownloadProgress build() {
            validate();
            return new DownloadProgress(this);
        }

        private Builder validate() {
            if (state == null)
                throw new NoStateProvidedException();

            if (repository == null)
                throw new NoRepositoryProvidedException();

            if (publisher == null)
                throw new NoPublisherProvidedException();

            return this;
        }

        public class NoStateProvidedException extends RuntimeException {
        }

        private class NoRepositoryProvidedException extends RuntimeException {
        }

        private class NoPublisherProvidedException extends RuntimeException {
        }
    }
}
