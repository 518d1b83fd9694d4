/*
 * Checked exception that stops the dispatcher loop when the store has no next item, keeping a
 * reference to that dispatcher.
 */
package ir.quavilin.smartdownload.backend;

class DownloadDispatcher$NoAppInQueue extends Exception {
    final DownloadDispatcher dispatcher;

    public DownloadDispatcher$NoAppInQueue(DownloadDispatcher d, String message) {
        super(message);
        this.dispatcher = d;
    }
}
