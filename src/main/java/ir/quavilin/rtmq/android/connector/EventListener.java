/*
 * Receives each RtmqEvent that ConnectionManager dispatches, in registration order.
 */
package ir.quavilin.rtmq.android.connector;

public interface EventListener {

    void onEvent(RtmqEvent event);
}
