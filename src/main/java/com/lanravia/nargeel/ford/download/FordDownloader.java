package com.lanravia.nargeel.ford.download;

import com.lanravia.nargeel.ford.FordItem;
import com.lanravia.nargeel.ford.Job;
import com.lanravia.nargeel.ford.network.NetworkClient;
import com.lanravia.nargeel.ford.network.RetryPolicy;
import com.lanravia.nargeel.ford.network.StreamResponse;
import com.lanravia.nargeel.ford.progress.ProgressPublisher;
import com.lanravia.nargeel.ford.progress.state.DownloadState;
import com.lanravia.nargeel.ford.progress.state.ErrorProgress;
import com.lanravia.nargeel.ford.repo.Repository;
import com.lanravia.nargeel.ford.util.ItemCounter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FordDownloader implements Downloader {

    private final List<Job> activeItems;

    private ItemCounter counter;
    private Repository repository;
    private ProgressPublisher progressTracker;
    private NetworkClient networkClient;
    private ErrorHandler errorHandler;

    /**
     * Creates a downloader with the given repository, progress tracker
     * and network client
     *
     * @param repository      all added items's persistence storage
     * @param progressTracker progress tracker
     * @param networkClient      network client
     */
    public FordDownloader(Repository repository,
                          ProgressPublisher progressTracker,
                          NetworkClient networkClient) {
        this(repository, progressTracker, networkClient, null);
    }

    /**
     * Creates a downloader with the given repository, progress tracker,
     * network client and error handler
     *
     * @param repository      all added items's persistence storage
     * @param progressTracker progress tracker
     * @param networkClient      network client
     * @param errorHandler    error handler when an error occurs during downloading an item
     */
    public FordDownloader(Repository repository,
                          ProgressPublisher progressTracker,
                          NetworkClient networkClient,
                          ErrorHandler errorHandler) {
        this.repository = repository;
        this.progressTracker = progressTracker;
        this.networkClient = networkClient;
        this.errorHandler = errorHandler;
        counter = new ItemCounter();
        activeItems = new ArrayList<>();
    }

    /**
     * Downloads a list of items and emit their progress to the tracker
     */
    @Override
    public void download(final Job job) {
        // Check if the given item is valid or not
        if (job == null || !job.isValid()) return;
        // Registration comes first so the job is visible to getPendingItems and the tracker while
        // it is processed, and unregistration always follows.
        registerItem(job);
        processItem(job);
        // Not in a finally block, so an exception escaping processItem would leave the job
        // registered.
        unregisterItem(job);
    }

    /**
     * Returns the number of active items
     *
     * @return number of active items
     */
    @Override
    public int getActiveCount() {
        return counter.count();
    }

    /**
     * Processes a job. It guarantees job result by setting it's appropriate status
     *
     * @param job job to process
     */
    private void processItem(Job job) {
        // If job is complete, set it's status to DONE then
        if (job.isComplete()) {
            // A job that is already complete is marked done without touching the network.
            setState(job, DownloadState.completed());
            return;
        }
        // The queued state matters: isActive treats queued as active, so without it downloadItems
        // would stop before the first item.
        setState(job, DownloadState.queued());
        try {
            // Fetch missing information for job
            fetchMissingSizes(job);
            // If incomplete than continue with downloading
            if (!job.isComplete()) {
                // Try to download job
                downloadItems(job);
                // Check for the last success stage to mark the job as complete
                if (DownloadState.isDownloading(job.getProgress().getState())) {
                    setState(job, DownloadState.completed());
                }
            } else {
                // Job is already completed
                setState(job, DownloadState.completed());
                // Remove the progress from tracker
                progressTracker.remove(job);
            }
        } catch (Exception exception) {
            // Mark this job as error
            exception.printStackTrace();
            // Generate default error state
            ErrorProgress state;
            if (exception instanceof NoSizeFoundFromStackRequestException) {
                // A failed size lookup gets its own error code, 3, instead of the default error
                // state.
                state = new ErrorProgress(3);
            } else {
                state = DownloadState.error();
            }
            // Let the error handler decide the final state if it is defined
            setState(job, errorHandler != null ? errorHandler.handle(exception, state) : state);
        }
    }

    @Override
    public List<DownloadItem> getItems() {
        return null;
    }

    /**
     * Returns all pending jobs
     *
     * @return list of pending jobs
     */
    @Override
    public List<Job> getPendingItems() {
        // Create a copy of all items
        List<Job> pendingItems;
        synchronized (activeItems) {
            // The list is copied under the lock and then filtered outside it, so reading each
            // state never blocks register or unregister.
            pendingItems = new ArrayList<>(activeItems);
        }
        // Create a new list for keep downloading, queued items
        List<Job> downloadingQueuedItems = new ArrayList<>();
        // Collect sub items
        for (Job job : pendingItems) {
            DownloadState state = job.getProgress().getState();
            if (DownloadState.isDownloading(state) || DownloadState.isQueued(state)) {
                downloadingQueuedItems.add(job);
            }
        }
        return downloadingQueuedItems;
    }

    /**
     * Registers the given job in items and prepare a progress
     * for it
     *
     * @param job job
     */
    private void registerItem(Job job) {
        synchronized (activeItems) {
            //noinspection ResultOfMethodCallIgnored
            activeItems.add(job);
        }
        progressTracker.add(job);
    }

    /**
     * Unregisters the given job and remove it's progress
     *
     * @param job job
     */
    private void unregisterItem(Job job) {
        synchronized (activeItems) {
            //noinspection ResultOfMethodCallIgnored
            activeItems.remove(job);
        }
        progressTracker.remove(job);
    }

    /**
     * Fetches missing sizes of given job
     *
     * @param job job to fetch missing sizes
     */
    private void fetchMissingSizes(Job job) {
        boolean sizeFound = false;
        for (FordItem item : job.getItems()) {
            // An item without a file name is also fetched, even if its size is known; setSize then
            // throws because the size is no longer -1.
            if (item.getSize() <= 0 || !item.hasFileName()) {
                sizeFound = true;
                fetchSize(item);
            }
        }
        // The repository is written only when at least one item was fetched.
        if (sizeFound) {
            // Store the job with its fetched sizes in the repository
            repository.update(job);
        }
    }

    /**
     * Makes a request to item url and tries to fetch it's size from
     * response headers
     *
     * @param item item to fetch size for it
     */
    private void fetchSize(FordItem item) {
        StreamResponse response = networkClient.open(item);
        long size = response.getContentLength();
        response.close();
        // A missing or zero content length aborts the whole job through processItem's error
        // branch.
        if (size <= 0) throw new NoSizeFoundFromStackRequestException();
        item.setSize(size);
        // The server's file name is applied only if the item has none yet.
        item.setFileName(response.getFileName());
    }

    /**
     * Downloads given job while listening to it's progress
     *
     * @param job job to download
     * @throws FileNotFoundException if file is not found
     * @throws InterruptedException  if interrupted while waiting to retry
     */
    private void downloadItems(Job job)
            throws FileNotFoundException, InterruptedException {
        // Set a flag for setting downloading state at first
        boolean downloadingStatusNotSet = true;
        // Start downloading the job item
        for (FordItem item : job.getItems()) {
            // Stop if the job is no longer active
            if (!isActive(job)) return;
            // If item is already complete than ignore it
            if (item.isComplete()) continue;
            // Get item retry policy
            RetryPolicy policy = item.getRetryPolicy();
            // Request to retry downloading
            boolean downloaded = false;
            int retries = 0;
            // A failing item is retried, after the policy's delay, until it succeeds, the policy
            // refuses, its max retries (if not -1) are used up or the job is no longer active.
            do {
                try {
                    downloadItem(job, item, downloadingStatusNotSet);
                    downloaded = true;
                } catch (Exception exception) {
                    boolean shouldRetry = policy.shouldRetry(exception)
                            && (policy.getMaxRetries() < 0 || retries++ < policy.getMaxRetries());
                    if (!shouldRetry) throw exception;
                    if (policy.getRetryDelay() > 0) Thread.sleep(policy.getRetryDelay());
                }
            } while (!downloaded && isActive(job));
            // Only the first item that is actually downloaded sends the downloading state; once it
            // succeeds the flag is cleared for the rest.
            downloadingStatusNotSet = false;
        }
    }

    /**
     * Downloads a job item
     *
     * @param job                    job to download
     * @param item                   item to download
     * @param downloadingStatusNotSet a flag indicating that downloading status is not sent if true, otherwise false
     * @throws FileNotFoundException if file is not found
     */
    private void downloadItem(Job job, FordItem item, boolean downloadingStatusNotSet)
            throws FileNotFoundException {
        // Start by opening a stream to server
        StreamResponse response = networkClient.open(item);
        // Check if job is active or not
        if (!isActive(job)) {
            // The job may have been stopped while the connection was opening; the stream is closed
            // and nothing is written.
            response.close();
            return;
        }
        // If downloading flag is true than set the status of job to downloading
        if (downloadingStatusNotSet) setState(item.getJob(), DownloadState.downloading());
        // Write response to file
        try {
            counter.write(response.getStream(), item);
        } finally {
            // The response is closed even when writing fails, so a retry opens a new connection.
            response.close();
        }
    }

    private void setState(Job job, DownloadState state) {
        job.getProgress().setState(state);
    }

    /**
     * Checks if the given job is active or not
     *
     * @param job job to check
     * @return true if it is active, false otherwise
     */
    private boolean isActive(Job job) {
        DownloadState state = job.getProgress().getState();
        return DownloadState.isQueued(state) || DownloadState.isDownloading(state);
    }

    /**
     * Thrown when the size of an item can't be fetched from the server
     */
    public static class NoSizeFoundFromStackRequestException extends RuntimeException {

    }
}
