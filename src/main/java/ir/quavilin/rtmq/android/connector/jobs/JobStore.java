/*
 * Contract for storing jobs by key, where each key has separate pending, queued and urgent slots
 * that callers fill, read, clear and move in bulk.
 */
package ir.quavilin.rtmq.android.connector.jobs;

import java.util.Collection;

public interface JobStore {
    Collection<RtmqJob> getAll();

    RtmqJob takePending(String id);

    boolean hasUrgent(String id);

    void cancelUrgent(String id);

    RtmqJob peekQueued(String id);

    RtmqJob pollQueued(String id);

    void putUrgent(RtmqJob job);

    void enqueue(RtmqJob job);

    void putPending(RtmqJob job);

    void requeueAll();

    void putQueued(String id, RtmqJob job);

    void onSuccess(RtmqJob job);

    void recoverAll();
}
