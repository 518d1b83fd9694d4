/*
 * Captures a ChannelInfo and a SubscriptionHandler at construction, so the subscribe call runs
 * later, on whichever thread executes this Runnable; run makes only that single call.
 */
package com.lanravia.rtmq.connector.instance.dispatch;

import com.lanravia.rtmq.connector.instance.SubscriptionHandler;
import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

/**
 * Hands a ChannelInfo action to the subscription handler.
 */
public class ActionTask implements Runnable {

    private final ChannelInfo action;
    private final SubscriptionHandler sink;

    public ActionTask(ChannelInfo action, SubscriptionHandler sink) {
        this.action = action;
        this.sink = sink;
    }

    @Override
    public void run() {
        sink.subscribe(action);
    }
}
