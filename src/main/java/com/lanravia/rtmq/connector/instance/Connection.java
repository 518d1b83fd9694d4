/*
 * Transport to the broker: connect opens it, the listener set on it receives incoming items and
 * connection errors, and subscribe and unsubscribe return futures holding the broker's reply.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.message.InboxItem;
import com.lanravia.rtmq.connector.model.actions.ResponseFuture;

import java.io.IOException;

public interface Connection {

    interface ConnectionListener {
        void onMessage(InboxItem resultMessage);

        void onConnectionError(Exception exception);
    }

    ResponseFuture<Void> unsubscribe(String topic);

    ResponseFuture<Void> subscribe(String channelName, String data, String userId, boolean durable);

    void connect() throws IOException;

    void setListener(ConnectionListener connectionListener);

    boolean isConnected();
}
