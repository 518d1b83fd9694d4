/*
 * Declares how a download's lifecycle events are reported: one deliver method per state, each
 * given the item and a DownloadCallback, plus deliverPostState, which takes a
 * DownloadStateCallback instead. addStateListener registers such state callbacks. PostState lists
 * the states these notifications can name, including ADDED and FINALIZING, which have no deliver
 * method of their own here.
 */
package ir.quavilin.smartdownload.interfaces;

import ir.quavilin.smartdownload.model.DownloadItem;

public interface DownloadStateDelivery {

    public static enum PostState {
        REQUESTED, STARTED, COMPLETED, STOPPED, QUEUED, IN_PROGRESS, ALL_IN_PROGRESS, CREATING_PATCH, ADDED,
        FINALIZING
    }

    void deliverRequested(DownloadItem item, DownloadCallback callback);

    void deliverStarted(DownloadItem item, DownloadCallback callback);

    void deliverCompleted(DownloadItem item, DownloadCallback callback);

    void deliverStopped(DownloadItem item, DownloadCallback callback);

    void deliverQueued(DownloadItem item, DownloadCallback callback);

    void deliverInProgress(DownloadItem item, DownloadCallback callback);

    void deliverAllInProgress(DownloadItem item, DownloadCallback callback);

    void deliverCreatingPatch(DownloadItem item, DownloadCallback callback);

    void deliverPostState(DownloadItem item, DownloadStateCallback callback);

    void addStateListener(DownloadStateCallback callback);
}
