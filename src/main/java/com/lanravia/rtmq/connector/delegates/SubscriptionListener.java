/*
 * Reports the outcome of each subscribe or unsubscribe request, naming the operation and topic,
 * with a SubscriptionException on failure.
 */
package com.lanravia.rtmq.connector.delegates;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public interface SubscriptionListener {

    void onSubscriptionSucceeded(RtmqInstance instance, RtmqInstance.SubscriptionOperation operation, String topic);

    void onSubscriptionFailed(RtmqInstance instance, RtmqInstance.SubscriptionOperation operation, String topic, SubscriptionException cause);

}
