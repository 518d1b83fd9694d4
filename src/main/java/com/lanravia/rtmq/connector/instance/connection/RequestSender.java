/*
 * Builds subscribe and unsubscribe action requests and publishes them on rtmq/client/action
 * through BrokerConnection. Each call returns a ResponseFuture that BrokerConnection completes
 * when the broker replies with the same request id. The pendingActions map is the one
 * BrokerConnection owns and drains.
 */
package com.lanravia.rtmq.connector.instance.connection;

import com.lanravia.rtmq.connector.codec.MessageCodec;
import com.lanravia.rtmq.connector.model.actions.Action;
import com.lanravia.rtmq.connector.model.actions.Request2;
import com.lanravia.rtmq.connector.model.actions.ResponseFuture;
import com.lanravia.rtmq.connector.model.mqtt.MqttMessage;
import com.lanravia.rtmq.connector.model.mqtt.PublishMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestSender {

    /**
     * Ids start at 1 and rise with each request across both actions, keeping pendingActions keys
     * unique within one sender.
     */
    private final AtomicInteger idCounter = new AtomicInteger(0);

    private final BrokerConnection connection;
    private final MessageCodec settings;
    private final Map<Integer, ResponseFuture> pendingActions;

    RequestSender(BrokerConnection connection, MessageCodec settings, Map<Integer, ResponseFuture> pendingActions) {
        this.connection = connection;
        this.settings = settings;
        this.pendingActions = pendingActions;
    }

    public ResponseFuture<Void> subscribe(String channel, String publishKey, String subscriptionKey, boolean transitive) {

        ResponseFuture<Void> future = new ResponseFuture<>();

        int requestId = idCounter.incrementAndGet();

        // The payload is encoded with the given MessageCodec; transitive travels as the text
        // "true" or "false".
        PublishMessage message = new PublishMessage("rtmq/client/action",
                Request2.create(Action.SUBSCRIBE, requestId)
                        .addParam("channel", channel)
                        .addParam("publish-key", publishKey)
                        .addParam("subscription-key", subscriptionKey)
                        .addParam("transitive", String.valueOf(transitive))
                        .toBytes(settings));

        // Registered before sending, so a reply that arrives right after the write still finds its
        // future.
        pendingActions.put(requestId, future);
        return send(requestId, future, message);
    }

    public ResponseFuture<Void> unsubscribe(String channel) {

        int requestId = idCounter.incrementAndGet();
        ResponseFuture<Void> future = new ResponseFuture<>();
        PublishMessage message = new PublishMessage("rtmq/client/action",
                Request2.create(Action.UNSUBSCRIBE, requestId)
                        .addParam("channel", channel)
                        .toBytes(settings));

        pendingActions.put(requestId, future);
        return send(requestId, future, message);
    }

    /**
     * Never throws. A failed send, including one made while not connected, removes the pending
     * entry and fails the future, so callers see errors only through the future.
     */
    private <T> ResponseFuture<T> send(int requestId, ResponseFuture<T> future, MqttMessage message) {
        try {
            connection.send(message);
        } catch (Exception ex) {
            pendingActions.remove(requestId);
            future.setError(ex);
        }
        return future;
    }

}
