/*
 * Contract for running a job and reporting activity, pending jobs and workers.
 */
package com.peltetia.lib.ford.download;

import com.peltetia.lib.ford.FordJob;

import java.util.List;

public interface Downloader {
    void download(FordJob task);

    int getActiveCount();

    List<FordJob> getPendingTasks();

    List<DownloadDispatcher.DownloadWorker> getWorkers();
}
