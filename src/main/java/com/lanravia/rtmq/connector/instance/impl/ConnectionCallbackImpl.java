/*
 * Bridges a connection's events back to one RtmqInstanceImpl: it writes the instance's state,
 * connection and session id directly, tells the state listener about each transition, and routes
 * incoming items to the instance's message listener by the shape of their topic. State changes
 * happen while holding the lock on RtmqInstanceImpl.class, the same lock RtmqInstanceImpl uses,
 * and listeners are called after it is released. The ConnectCallback given at construction learns
 * the outcome of the connect attempt, and getListener returns this same object, so it also serves
 * as the connection's listener.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.TopicUtils;
import com.lanravia.rtmq.connector.delegates.ConnectCallback;
import com.lanravia.rtmq.connector.delegates.MessageListener;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.ConnectionCallback;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;

public class ConnectionCallbackImpl implements Connection.ConnectionListener, ConnectionCallback {

    private final RtmqInstanceImpl instance;

    /**
     * Set to null in onConnected once success has been reported.
     */
    private ConnectCallback listener;

    ConnectionCallbackImpl(RtmqInstanceImpl instance, ConnectCallback listener) {
        this.instance = instance;
        this.listener = listener;
    }

    @Override
    public void onSessionId(String sessionId) {
        instance.sessionId = sessionId;
    }

    @Override
    public void onMessages(List<InboxItem> results) {
        instance.messageListener.onMessages(instance, results);
    }

    @Override
    public void onError(Exception exception) {
        // An instance already IDLE means the failure was handled before; returning keeps the state
        // listener and the callback from being notified twice.
        synchronized (RtmqInstanceImpl.class) {
            if (instance.state == RtmqInstance.State.IDLE)
                return;
            instance.state = RtmqInstance.State.IDLE;
            instance.connection = null;
        }
        // Listeners run outside the lock, which is held on the class and therefore shared by every
        // instance.
        instance.stateListener.onStateChanged(instance, instance.state);
        listener.onError(instance, exception);
    }

    @Override
    public void onConnected(Connection connection) {
        synchronized (RtmqInstanceImpl.class) {
            // A connection reported while no connect is in progress is rejected with
            // IllegalStateException and leaves the state untouched.
            if (instance.state != RtmqInstance.State.CONNECTING)
                throw new IllegalStateException("state is invalid. is: " + instance.state);
            instance.state = RtmqInstance.State.CONNECTED;
            instance.connection = connection;
        }
        instance.stateListener.onStateChanged(instance, instance.state);
        listener.onConnected(instance);
        listener = null;
    }

    @Override
    public void onConnectionError(Exception exception) {
        synchronized (RtmqInstanceImpl.class) {
            // Skips only when already IDLE with no connection; an IDLE state that still holds a
            // connection is cleared and reported.
            if (instance.state == RtmqInstance.State.IDLE && instance.connection == null)
                return;
            instance.state = RtmqInstance.State.IDLE;
            instance.connection = null;
        }
        instance.stateListener.onStateChanged(instance, instance.state);
    }

    /**
     * TopicUtils decides the route: a topic with no separator goes to onMessage, one that
     * isNonChannelTopic accepts goes to onInboxMessage, and any other goes to onTopicMessage with
     * the segment getTopicSegment extracts.
     */
    @Override
    public void onMessage(InboxItem resultMessage) {
        final String topic = resultMessage.getTopic();
        if (TopicUtils.hasNoSeparator(topic)) {
            dispatchInbox(resultMessage);
        } else if (TopicUtils.isNonChannelTopic(topic)) {
            dispatchControl(resultMessage);
        } else {
            dispatchTopic(resultMessage, topic);
        }
    }

    private void dispatchInbox(InboxItem resultMessage) {

        MessageListener messageListener = instance.messageListener;

        // Without a configured message listener the item is dropped silently; the other two
        // dispatch methods do the same.
        if (messageListener == null) {
            return;
        }

        messageListener.onMessage(instance, resultMessage);
    }

    private void dispatchControl(InboxItem resultMessage) {
        MessageListener messageListener = instance.messageListener;
        if (messageListener == null) {
            return;
        }
        messageListener.onInboxMessage(instance, resultMessage);
    }

    private void dispatchTopic(InboxItem resultMessage, String topic) {
        MessageListener messageListener = instance.messageListener;

        if (messageListener == null) {
            return;
        }
        messageListener.onTopicMessage(instance, TopicUtils.getTopicSegment(topic), resultMessage);
    }

    /**
     * Returns itself, so connection events reach the same object that manages the instance's
     * state.
     */
    @Override
    public Connection.ConnectionListener getListener() {
        return this;
    }
}
