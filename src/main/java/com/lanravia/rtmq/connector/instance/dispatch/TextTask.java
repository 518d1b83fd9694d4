/*
 * Defers an unsubscribe: run passes the stored string to the handler's unsubscribe on whichever
 * thread executes the task.
 */
package com.lanravia.rtmq.connector.instance.dispatch;

import com.lanravia.rtmq.connector.instance.SubscriptionHandler;

public class TextTask implements Runnable {

    private final String text;
    private final SubscriptionHandler sink;

    public TextTask(String text, SubscriptionHandler sink) {
        this.text = text;
        this.sink = sink;
    }

    @Override
    public void run() {
        sink.unsubscribe(text);
    }
}
