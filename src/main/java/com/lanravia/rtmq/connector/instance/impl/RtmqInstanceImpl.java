/*
 * Implements an instance as a small state machine, IDLE to CONNECTING to CONNECTED, guarded by a
 * lock on RtmqInstanceImpl.class that ConnectionCallbackImpl also takes when it moves the state on
 * to CONNECTED or back to IDLE. connect claims the IDLE to CONNECTING step and hands a ConnectTask
 * to a single-thread executor. subscribe and unsubscribe first check isConnected, then either fail
 * at once or queue a task on that executor, so tasks run one at a time in submission order. The
 * package-private fields are written by ConnectionCallbackImpl and read by
 * SubscriptionHandlerImpl.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.delegates.ConnectCallback;
import com.lanravia.rtmq.connector.delegates.MessageListener;
import com.lanravia.rtmq.connector.delegates.StateListener;
import com.lanravia.rtmq.connector.delegates.SubscriptionException;
import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.connect.ConnectTask;
import com.lanravia.rtmq.connector.instance.dispatch.ActionTask;
import com.lanravia.rtmq.connector.instance.dispatch.TextTask;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmqInstanceImpl implements RtmqInstance {

    private final Configuration configuration;
    /**
     * Volatile so a state written by a callback on the executor thread is seen by callers reading
     * it outside the lock, as in the error messages below.
     */
    volatile State state;
    final StateListener stateListener;
    final MessageListener messageListener;
    /**
     * One thread per instance; its shutdown status is what checkNotClosed and isClosed treat as
     * closed.
     */
    private final ExecutorService executor;

    String sessionId;
    volatile Connection connection;

    public RtmqInstanceImpl(Configuration configuration) {
        this.configuration = configuration;
        this.state = State.IDLE;
        this.stateListener = configuration.getStateListener();
        this.messageListener = configuration.getMessageListener();
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(getToken(), getInstanceId()));
    }

    private boolean tryStartConnecting() {
        // The check and the move to CONNECTING happen under one lock, so of two concurrent connect
        // calls on an idle instance only one gets true.
        synchronized (RtmqInstanceImpl.class) {
            if (state == State.IDLE) {
                state = State.CONNECTING;
                return true;
            }
            return false;
        }
    }

    @Override
    public void connect(ConnectCallback connectCallback) {
        checkNotClosed();
        // Calling connect while CONNECTING or CONNECTED does not throw; the error goes to the
        // callback on the calling thread, with a message naming the current state.
        if (!tryStartConnecting())
            connectCallback.onError(this, new RtmqException("rtmq is not idle. is:" + state));
        else {
            // CONNECTING is announced before the task is queued, so listeners see it ahead of any
            // transition later reported from the executor thread.
            stateListener.onStateChanged(this, state);
            executor.execute(new ConnectTask(configuration, new ConnectionCallbackImpl(this, connectCallback)));
        }
    }

    @Override
    public boolean isConnected() {
        synchronized (RtmqInstanceImpl.class) {
            // All three must hold, so a connection that reports itself disconnected counts as not
            // connected even while the state still reads CONNECTED.
            return
                    (this.state == State.CONNECTED)
                            &&
                            (this.connection != null)
                            &&
                            this.connection.isConnected();
        }
    }

    @Override
    public void subscribe(ChannelInfo channelInfo, SubscriptionListener listener) {
        checkNotClosed();
        // Fails synchronously with status 412 when not connected; SubscriptionHandlerImpl repeats
        // the check because the connection may drop while the task waits in the queue.
        if (!isConnected())
            listener.onSubscriptionFailed(this, RtmqInstance.SubscriptionOperation.SUBSCRIBE, channelInfo.getChannelName(),
                    new SubscriptionException(RtmqInstance.SubscriptionOperation.SUBSCRIBE, "rtmq is not connected. is:" + state, 412));
        else
            executor.execute(new ActionTask(channelInfo, new SubscriptionHandlerImpl(this, listener)));
    }

    @Override
    public void unsubscribe(String topic, SubscriptionListener listener) {
        checkNotClosed();
        // Same flow as subscribe, except the queued task is a TextTask carrying only the topic.
        if (!isConnected())
            listener.onSubscriptionFailed(this, RtmqInstance.SubscriptionOperation.UNSUBSCRIBE, topic,
                    new SubscriptionException(RtmqInstance.SubscriptionOperation.UNSUBSCRIBE, "rtmq is not connected. is:" + state, 412));
        else
            executor.execute(new TextTask(topic, new SubscriptionHandlerImpl(this, listener)));
    }

    private void checkNotClosed() {
        // connect, subscribe and unsubscribe call this first, getting IllegalStateException once
        // the executor has been shut down.
        if (executor.isShutdown())
            throw new IllegalStateException("rtmq instance is closed");

    }

    @Override
    public String getToken() {
        return configuration.getToken();
    }

    @Override
    public String getInstanceId() {
        return configuration.getInstanceId();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isClosed() {
        return executor.isShutdown();
    }
}
