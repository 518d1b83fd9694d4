/*
 * Queues jobs and runs each one on its own worker thread, bounded by a permit count set from
 * maxConcurrent. download starts the dispatcher thread on first use and enqueues downloadable
 * jobs. run takes jobs in queue order, waits for a permit, and starts a DownloadWorker only for
 * jobs still pending. Each worker subscribes to its job's progress and passes the job to the
 * delegate. On finishing, it unsubscribes, leaves the shared workers list and returns its permit.
 * Activity counts and pending jobs are answered by the delegate.
 */
package com.peltetia.lib.ford.download;

import com.peltetia.lib.ford.FordJob;
import com.peltetia.lib.ford.progress.DownloadProgress;
import com.peltetia.lib.ford.progress.ProgressListener;
import com.peltetia.lib.ford.progress.ProgressPublisher;
import com.peltetia.lib.ford.progress.Subscription;
import com.peltetia.lib.ford.progress.state.ProgressState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadDispatcher extends Thread implements Downloader {
    private final ProgressPublisher progressTracker;
    /**
     * Does the actual download work: each worker calls its download on the worker's own thread.
     */
    private Downloader delegate;
    private BlockingQueue<FordJob> queue;
    private int maxConcurrent;
    /**
     * Counts free worker slots. With maxConcurrent 3, a fourth job waits in acquire until one of
     * the three workers finishes.
     */
    private ConcurrencyLimiter limiter;
    /**
     * Synchronized list of running workers. run adds each worker after starting it; a worker
     * removes itself in finish, and setMaxConcurrent clears the list.
     */
    private final List<DownloadWorker> workers;
    /**
     * Set before start() so later download calls do not try to start the thread again.
     */
    private boolean started;

    public DownloadDispatcher(ProgressPublisher progressTracker, Downloader delegate, int maxConcurrent) {
        this.progressTracker = progressTracker;
        this.delegate = delegate;
        this.queue = new LinkedBlockingQueue<>();
        this.maxConcurrent = maxConcurrent;
        this.limiter = new ConcurrencyLimiter(maxConcurrent);
        this.workers = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public void download(FordJob task) {
        // The first call starts the dispatcher thread. The job below is queued even if starting
        // failed.
        if (!this.started) {
            startOnce();
        }
        // Null and non-downloadable jobs are dropped silently. add on this unbounded queue does
        // not wait for space.
        if (task != null && task.isDownloadable()) {
            this.queue.add(task);
        }
    }

    @Override
    public int getActiveCount() {
        return this.delegate.getActiveCount();
    }

    @Override
    public List<FordJob> getPendingTasks() {
        return this.delegate.getPendingTasks();
    }

    @Override
    public List<DownloadWorker> getWorkers() {
        // Returns the live synchronized list, not a copy, so callers must hold its lock while
        // iterating.
        return workers;
    }

    private void startOnce() {
        // Thread.start throws IllegalThreadStateException on a second start; that and any other
        // exception is swallowed here.
        try {
            this.started = true;
            start();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                // Blocks until a job is queued, then keeps holding that job while waiting for a
                // permit, so jobs start in queue order.
                FordJob task = this.queue.take();
                this.limiter.acquire();
                // State is checked after the permit is granted. A job whose state left pending
                // while it waited is skipped, and its permit is handed back at once.
                if (ProgressState.isPending(task.getProgress().getState())) {
                    DownloadWorker worker = new DownloadWorker(task);
                    worker.start();
                    this.workers.add(worker);
                } else {
                    this.limiter.release();
                }
            } catch (InterruptedException e) {
                // An interrupt ends the dispatcher thread with an unchecked exception, after which
                // queued jobs are no longer taken.
                throw new RuntimeException(e);
            }
        }
    }


    public int getMaxConcurrent() {
        return this.maxConcurrent;
    }

    /**
     * Raising the limit only adds the difference in permits, for example 2 to 5 adds 3. Lowering
     * it cancels every running worker, which marks its job pending, then sets the permit count and
     * re-submits those jobs through download, behind any jobs already waiting. Example: going from
     * 4 to 2 with 3 workers running cancels all 3, sets permits to 2 and queues the 3 jobs again.
     */
    public void setMaxConcurrent(int maxConcurrent) {
        int oldMaxConcurrent = getMaxConcurrent();
        if (oldMaxConcurrent == maxConcurrent) {
            return;
        }
        this.maxConcurrent = maxConcurrent;
        if (maxConcurrent > oldMaxConcurrent) {
            this.limiter.addPermits(maxConcurrent - oldMaxConcurrent);
            return;
        }
        List<FordJob> scheduledJobs = new ArrayList<>();
        // Copy first so the cancel loop does not iterate the shared list while workers may remove
        // themselves from it.
        List<DownloadWorker> currentWorkers = new ArrayList<>(this.workers);
        this.workers.clear();
        for (DownloadWorker worker : currentWorkers) {
            worker.cancel();
            scheduledJobs.add(worker.task);
        }
        // cancel set each worker's finished flag, so those workers never release their permits.
        // The count is therefore set outright to the new limit rather than adjusted.
        this.limiter.setPermits(maxConcurrent);
        for (FordJob task : scheduledJobs) {
            download(task);
        }
    }

    /**
     * Counting semaphore built on a monitor: acquire takes one permit, the other methods add or
     * reset permits and wake one waiter.
     */
    private class ConcurrencyLimiter {
        private final Object lock;
        private volatile int permits;

        public ConcurrencyLimiter(int permits) {
            this.lock = new Object();
            this.permits = permits;
        }

        public void acquire() {
            // The loop re-checks after every wake-up, so a spurious or early notify does not hand
            // out a permit. Check, wait and decrement hold the lock the releasers notify on, so no
            // release is missed between the check and the wait.
            synchronized (this.lock) {
                while (this.permits <= 0) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                this.permits--;
            }
        }

        public void release() {
            synchronized (this.lock) {
                this.permits++;
                // acquire is called only from run, so waking a single waiter is enough.
                this.lock.notify();
            }
        }

        public void addPermits(int maxConcurrent) {
            synchronized (this.lock) {
                this.permits += maxConcurrent;
                this.lock.notify();
            }
        }

        public void setPermits(int maxConcurrent) {
            synchronized (this.lock) {
                this.permits = maxConcurrent;
                this.lock.notify();
            }
        }
    }

    /**
     * Runs one job on its own thread and holds a permit until finish. That happens when the
     * delegate returns, or earlier when progress shows the job has ended.
     */
    public class DownloadWorker extends Thread implements ProgressListener {
        /**
         * Set by finish or cancel. Once it is true, progress updates are ignored and finish does
         * nothing.
         */
        private boolean finished;
        private Subscription subscription;
        private FordJob task;
        /**
         * Becomes true at the first non-pending state, so the pending state a job starts in does
         * not count as its end.
         */
        private boolean seenActive;

        public DownloadWorker(FordJob task) {
            this.task = task;
        }

        @Override
        public void run() {
            super.run();
            // Subscribing before the delegate runs lets state changes made during the download
            // reach onProgress.
            subscribe();
            DownloadDispatcher.this.delegate.download(this.task);
            // If onProgress already finished this worker, this call does nothing because of the
            // finished check.
            finish();
        }

        private void finish() {
            if (!this.finished) {
                unsubscribe();
                this.finished = true;
                DownloadDispatcher.this.workers.remove(this);
                DownloadDispatcher.this.limiter.release();
            }
        }

        /**
         * Unlike finish, this neither returns the permit nor leaves the workers list, since
         * setMaxConcurrent handles both itself. Resetting the state to pending lets the
         * re-submitted job pass run's pending check.
         */
        public void cancel() {
            unsubscribe();
            this.finished = true;
            this.task.getProgress().setState(ProgressState.createPending());
        }

        private void subscribe() {
            this.subscription = DownloadDispatcher.this.progressTracker.subscribeTo(this.task.getJobId(), this);
        }

        private void unsubscribe() {
            if (this.subscription != null) {
                this.subscription.cancel();
            }
        }

        @Override
        public void onProgress(DownloadProgress progressState, ProgressState currentState) {
            if (progressState != null && !this.finished) {
                ProgressState progressState2 = progressState.getState();
                if (!this.seenActive && !ProgressState.isPending(progressState2)) {
                    this.seenActive = true;
                }
                // Example: pending, then started (seenActive is set), then failed. The failed
                // update finishes the worker and frees its slot. Resumed or pending also end it
                // once it has been active.
                if (this.seenActive && (ProgressState.isResumed(progressState2) || ProgressState.isFailed(progressState2) || ProgressState.isPending(progressState2))) {
                    finish();
                }
            }
        }
    }
}
