/*
 * Cancels one subscription by removing its listener from the channel it joined, which may let a
 * finished job's channel be dropped.
 */
package com.peltetia.lib.ford.progress.timed;

import com.peltetia.lib.ford.progress.ProgressListener;
import com.peltetia.lib.ford.progress.Subscription;

public class ListenerSubscription implements Subscription {

    private TimedProgressPublisher.Channel channel;
    private ProgressListener listener;

    public ListenerSubscription(TimedProgressPublisher.Channel channel, ProgressListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Removes one matching entry, so a listener subscribed twice needs two cancels.
        channel.removeListener(listener);
    }

}
