/*
 * Performs a subscribe from channel info or an unsubscribe by channel name.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.actions.channelinfo.ChannelInfo;

public interface SubscriptionHandler {

    void subscribe(ChannelInfo channelInfo);

    void unsubscribe(String channelName);

}
