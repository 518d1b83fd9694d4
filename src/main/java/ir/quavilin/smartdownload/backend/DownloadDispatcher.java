/*
 * Background thread that takes items from the store one at a time and hands each to
 * DownloadNetwork.process until the store returns null or quit is called, then notifies its
 * callback. If an item fails with any other exception, that item is marked failed and the loop
 * goes on to the next one. getCurrentItem exposes the item in progress, which is null between
 * items.
 */
package ir.quavilin.smartdownload.backend;

import ir.quavilin.smartdownload.DownloadManager;
import ir.quavilin.smartdownload.model.DownloadItem;
import ir.quavilin.smartutil.Logger;

public class DownloadDispatcher extends Thread {
    private static Logger LOG = new Logger("DownloadDispatcher");
    private final DownloadStore queue;
    private final DownloadNetwork network;
    /**
     * Checked only between items, so quit takes effect once the current item's processing returns.
     */
    private boolean stopped;
    private DownloadItem currentItem;
    DispatcherCallback callback;

    public DownloadDispatcher(DownloadStore queue, DownloadNetwork network, DispatcherCallback callback) {
        this.queue = queue;
        this.callback = callback;
        this.network = network;
    }

    public DownloadItem getCurrentItem() {
        return currentItem;
    }

    public void quit() {
        this.stopped = true;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (!stopped) {
            try {
                downloadNext();
            } catch (Exception e) {
                // An empty queue ends the loop, while other errors only fail the current item.
                if (e instanceof DownloadDispatcher$NoAppInQueue) {
                    break;
                } else {
                    e.printStackTrace();
                    // A non-null currentItem means processing failed partway. If takeNext itself
                    // threw, it is null and nothing is marked.
                    if (currentItem != null) {
                        network.fail(currentItem, "unknown exception");
                    }
                }
            }
        }
        // Runs once per run, after either an empty queue or quit.
        callback.onDispatcherFinished(this);
    }

    private void downloadNext() throws DownloadDispatcher$NoAppInQueue {
        currentItem = queue.takeNext();
        if (currentItem == null) {
            throw new DownloadDispatcher$NoAppInQueue(this, "there is no item in queue to download");
        } else {
            if (DownloadManager.DEBUG) LOG.debug("took from queue: " + currentItem.toLogTag());
        }
        network.process(currentItem);
        // Cleared so that a later failure is not charged to an item that has already finished.
        currentItem = null;
    }

}
