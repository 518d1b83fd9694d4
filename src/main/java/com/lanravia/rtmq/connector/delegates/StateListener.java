/*
 * Notified with the instance and its new state whenever that state changes.
 */
package com.lanravia.rtmq.connector.delegates;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public interface StateListener {

    void onStateChanged(RtmqInstance instance, RtmqInstance.State state);
}
