/*
 * Runs a subscribe or unsubscribe on the instance's executor thread and reports the result to one
 * SubscriptionListener. Each operation re-checks the connection, calls the matching Connection
 * method, then waits up to ten seconds for the broker's reply. A successful reply leads to a
 * success callback, a failed reply to a failure carrying the reply's code and message, and a
 * thrown exception to a failure with status 500.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.delegates.SubscriptionException;
import com.lanravia.rtmq.connector.delegates.SubscriptionListener;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.RtmqInstance.SubscriptionOperation;
import com.lanravia.rtmq.connector.instance.SubscriptionHandler;
import com.lanravia.rtmq.connector.model.actions.Response2;
import com.lanravia.rtmq.connector.model.actions.ResponseFuture;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

import java.util.concurrent.TimeUnit;

public class SubscriptionHandlerImpl implements SubscriptionHandler {

    private final RtmqInstanceImpl instance;

    private final SubscriptionListener listener;

    SubscriptionHandlerImpl(RtmqInstanceImpl instance, SubscriptionListener listener) {
        this.instance = instance;
        this.listener = listener;
    }

    @Override
    public void subscribe(ChannelInfo channelInfo) {
        // Read once into a local because ConnectionCallbackImpl can set the field to null at any
        // time; the local keeps the check and the call on the same object.
        Connection connection = instance.connection;
        if (!instance.isConnected() || connection == null) {
            SubscriptionException exception = new SubscriptionException(SubscriptionOperation.SUBSCRIBE, "rtmq not connected", 412);
            listener.onSubscriptionFailed(instance, SubscriptionOperation.SUBSCRIBE, channelInfo.getChannelName(), exception);
        } else {
            ResponseFuture<Void> future = connection.subscribe(channelInfo.getChannelName(), channelInfo.getData(), channelInfo.getUserId(), channelInfo.isDurable());
            awaitSubscription(channelInfo.getChannelName(), future, SubscriptionOperation.SUBSCRIBE);
        }
    }

    @Override
    public void unsubscribe(String channelName) {

        Connection connection = instance.connection;
        if (!instance.isConnected() || connection == null) {
            SubscriptionException exception = new SubscriptionException(SubscriptionOperation.UNSUBSCRIBE, "rtmq not connected", 412);
            listener.onSubscriptionFailed(instance, SubscriptionOperation.UNSUBSCRIBE, channelName, exception);
            return;
        }

        awaitSubscription(channelName, connection.unsubscribe(channelName), SubscriptionOperation.UNSUBSCRIBE);
    }

    private void awaitSubscription(String channelName, ResponseFuture<Void> future, SubscriptionOperation operation) {
        try {

            // Blocks the single executor thread, so tasks queued later for this instance wait
            // until this call returns.
            Response2<Void> response = future.getResponse(10, TimeUnit.SECONDS);
            if (response.isSuccess()) {
                listener.onSubscriptionSucceeded(instance, operation, channelName);
            } else {
                listener.onSubscriptionFailed(instance, operation, channelName, new SubscriptionException(operation, response));
            }
        } catch (Exception e) {
            // Any exception lands here as status 500, which makes isInternalError return true;
            // this includes one thrown by the success callback, after which the listener also
            // receives a failure.
            listener.onSubscriptionFailed(instance, operation, channelName, new SubscriptionException(operation, e.getMessage(), 500));
        }
    }
}
