/*
 * Downloads a job's items synchronously on the calling thread. While a job runs, it is kept in a
 * tracked list and attached to the progress publisher. runTask marks the job started, fetches
 * missing sizes and file names with one request per item, then streams each incomplete item
 * through the response writer, retrying while the item's retry policy allows. The job's state
 * steers the loop: work stops once the state is neither started nor paused. A thrown exception
 * becomes an in-progress state, which an optional ErrorHandler may replace.
 */
package com.peltetia.lib.ford.download;

import com.peltetia.lib.ford.FordItem;
import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.network.DownloadResponse;
import com.peltetia.lib.ford.network.NetworkClient;
import com.peltetia.lib.ford.network.RetryPolicy;
import com.peltetia.lib.ford.progress.ProgressPublisher;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.ford.repo.Repository;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class FordDownloader implements Downloader {
    private Repository repository;
    private ProgressPublisher progressTracker;
    private com.peltetia.lib.ford.util.Downloader responseWriter;
    private NetworkClient networkClient;
    /**
     * Jobs currently inside download. It is guarded by its own monitor because dispatcher workers
     * can call download on several threads at once.
     */
    private final List<FordJob> tasks;
    private ErrorHandler errorHandler;

    public FordDownloader(Repository repository, ProgressPublisher progressTracker, NetworkClient networkClient) {
        this(repository, progressTracker, networkClient, null);
    }

    public FordDownloader(Repository repository, ProgressPublisher progressTracker, NetworkClient networkClient, ErrorHandler errorHandler) {
        this.repository = repository;
        this.progressTracker = progressTracker;
        this.networkClient = networkClient;
        this.errorHandler = errorHandler;
        this.responseWriter = new com.peltetia.lib.ford.util.Downloader();
        this.tasks = new ArrayList<>();
    }

    @Override
    public void download(FordJob job) {
        if (job == null || !job.isDownloadable()) {
            return;
        }
        // The job is listed and attached before the work, and removed and finished after it, all
        // on the caller's thread.
        addTask(job);
        runTask(job);
        removeTask(job);
    }

    @Override
    public int getActiveCount() {
        return responseWriter.getSpeed();
    }

    @Override
    public List<DownloadDispatcher.DownloadWorker> getWorkers() {
        return null;
    }

    @Override
    public List<FordJob> getPendingTasks() {
        List<FordJob> tasksSnapshot;
        // Copies under the lock and filters outside it, so state reads do not hold the list lock.
        synchronized (tasks) {
            tasksSnapshot = new ArrayList<>(this.tasks);
        }
        List<FordJob> list = new ArrayList<>();
        for (FordJob task : tasksSnapshot) {
            ProgressState state = task.getProgress().getState();
            // Started and paused are the states in which downloadItems keeps working, so these are
            // the jobs still running.
            if (ProgressState.isPaused(state) || ProgressState.isStarted(state)) {
                list.add(task);
            }
        }
        return list;
    }

    private void addTask(FordJob task) {
        synchronized (this.tasks) {
            this.tasks.add(task);
        }
        this.progressTracker.attach(task);
    }

    private void removeTask(FordJob task) {
        synchronized (this.tasks) {
            this.tasks.remove(task);
        }
        this.progressTracker.finish(task);
    }

    private void runTask(FordJob task) {
        // A job that is already complete is marked finished without any network request.
        if (task.isComplete()) {
            setStatus(task, ProgressState.createFinished());
            return;
        }
        setStatus(task, ProgressState.createStarted());
        try {
            resolveSizes(task);
            if (task.isComplete()) {
                setStatus(task, ProgressState.createFinished());
                this.progressTracker.finish(task);
            } else {
                downloadItems(task);
                // downloadItem sets paused once the first item starts streaming. If the state is
                // still paused after all items, the job is marked finished; any other state, such
                // as one set from outside during the download, is left as it is.
                if (ProgressState.isPaused(task.getProgress().getState())) {
                    setStatus(task, ProgressState.createFinished());
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // A missing content length gets its own in-progress state, and every other exception
            // gets the default one.
            ProgressState.InProgressState error = e2 instanceof NoSizeFoundFromStackRequestException ? new ProgressState.InProgressState(3) : ProgressState.createInProgress();
            if (this.errorHandler != null) {
                // The handler receives the failure and the chosen state, and its return value is
                // what gets set on the job.
                error = this.errorHandler.handle(e2, error);
            }
            setStatus(task, error);
        }
    }

    private void resolveSizes(FordJob task) {
        boolean updated = false;
        for (FordItem item : task.getItems()) {
            // An item needs a request when its size is not positive or it has no file name. The
            // repository is written once, only if at least one item was fetched; a failed fetch
            // throws before that write.
            if (item.getSize() <= 0 || !item.hasFileName()) {
                updated = true;
                fetchSize(item);
            }
        }
        if (updated) {
            this.repository.update(task);
        }
    }

    private void fetchSize(FordItem item) {
        DownloadResponse response = this.networkClient.open(item);
        long size = response.getContentLength();
        // The body is closed right after the length is read. In OkHttpResponse, the file name
        // comes from headers and the request URL, which stay readable after close.
        response.close();
        // OkHttp reports -1 for an unknown length, so such a response fails here and runTask maps
        // it to its own state.
        if (size <= 0) {
            throw new NoSizeFoundFromStackRequestException();
        }
        item.setSize(size);
        item.setFileName(response.getFileName());
    }

    private void downloadItems(FordJob task) throws FileNotFoundException {
        // Stays true until the first incomplete item has downloaded, so only that item sets
        // paused. Complete items before it are skipped without clearing it.
        boolean isFirst = true;
        for (FordItem item : task.getItems()) {
            // Checked before each item, so a state change from outside stops the loop between
            // items.
            if (!isActive(task)) {
                break;
            }
            if (!item.isComplete()) {
                RetryPolicy retryPolicy = item.getRetryPolicy();
                boolean goOn;
                // Repeats the same item while its retry policy agrees. With the OkHttp client,
                // each attempt is a fresh request whose Range starts at the bytes already saved.
                do {
                    goOn = true;
                    try {
                        downloadItem(task, item, isFirst);
                    } catch (Exception e) {
                        if (retryPolicy.shouldRetry(e)) {
                            goOn = false;
                        } else {
                            // Rethrowing e compiles under the throws clause because the try body
                            // declares only FileNotFoundException. runTask then turns it into an
                            // error state.
                            throw e;
                        }
                    }
                } while (!goOn);
                isFirst = false;
            }
        }
    }

    private void downloadItem(FordJob task, FordItem item, boolean isFirst) throws FileNotFoundException {
        DownloadResponse response = this.networkClient.open(item);
        // The request is already open here, so a job stopped while it was in flight is closed
        // without reading.
        if (!isActive(task)) {
            response.close();
            return;
        }
        if (isFirst) {
            setStatus(item.getJob(), ProgressState.createPaused());
        }
        try {
            this.responseWriter.download(response.openStream(), item);
        } finally {
            response.close();
        }
    }

    private void setStatus(FordJob task, ProgressState progressState) {
        task.getProgress().setState(progressState);
    }

    private boolean isActive(FordJob task) {
        ProgressState progressState = task.getProgress().getState();
        return ProgressState.isStarted(progressState) || ProgressState.isPaused(progressState);
    }

    /**
     * Lets callers choose the job state after a failure, given the exception and runTask's
     * default.
     */
    public interface ErrorHandler {
        ProgressState.InProgressState handle(Exception exception, ProgressState.InProgressState inProgressState);
    }

    public static class NoSizeFoundFromStackRequestException extends RuntimeException {

        public NoSizeFoundFromStackRequestException() {

        }
    }
}
