/*
 * Callbacks an app supplies to hear when an instance, named by token and instance id, connects or
 * changes a channel subscription.
 */
package ir.quavilin.rtmq.android.connector;

public interface ConnectionListener {
    void onConnected(final String token, final String instanceId);

    void onSubscribed(final String token, final String instanceId, final String channel);

    void onUnsubscribed(final String token, final String instanceId, final String channel);
}
