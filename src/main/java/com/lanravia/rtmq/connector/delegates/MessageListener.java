/*
 * Receives inbound items from an instance: single inbox items, items on a sub-topic, batches, and
 * items routed as inbox messages, each passed along with the originating instance.
 */
package com.lanravia.rtmq.connector.delegates;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.message.InboxItem;

import java.util.List;

public interface MessageListener {

    void onMessage(RtmqInstance instance, InboxItem result);

    void onTopicMessage(RtmqInstance instance, String subTopic, InboxItem result);

    void onMessages(RtmqInstance instance, List<InboxItem> results);
    
    void onInboxMessage(RtmqInstance instance, InboxItem inboxItem);
}
