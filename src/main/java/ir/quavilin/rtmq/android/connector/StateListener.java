/*
 * Callback receiving a library instance together with its new connection state.
 */
package ir.quavilin.rtmq.android.connector;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

interface StateListener {
    void onStateChanged(RtmqInstance instance, RtmqInstance.State state);
}
