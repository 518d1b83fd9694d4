package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.delegates.ConnectCallback;
import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

/**
 * Represents a logical connection to rtmq broker
 * This class is the main handler of rtmq connection
 * Each instance is trigger by a valid token
 */
public interface RtmqInstance {

    /**
     * Only an IDLE instance starts connecting; otherwise the callback receives an error.
     */
    void connect(ConnectCallback connectCallback);

    /**
     * Fails at once through the listener when not connected; otherwise runs on the instance
     * executor.
     */
    void subscribe(ChannelInfo channelInfo, SubscriptionListener listener);

    void unsubscribe(String topic, SubscriptionListener listener);

    boolean isConnected();

    String getToken();

    String getInstanceId();

    String getSessionId();

    boolean isClosed();

    /**
     * Lifecycle: IDLE to CONNECTING on connect, to CONNECTED on success, back to IDLE on any
     * error.
     */
    enum State {
        IDLE, CONNECTING, CONNECTED
    }

    enum SubscriptionOperation {
        SUBSCRIBE, UNSUBSCRIBE
    }
}
