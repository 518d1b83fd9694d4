/*
 * Callback pair reporting whether an asynchronous connect on an instance succeeded or failed.
 */
package com.lanravia.rtmq.connector.delegates;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

public interface ConnectCallback {

    void onConnected(RtmqInstance instance);

    void onError(RtmqInstance instance, Exception exception);

}
