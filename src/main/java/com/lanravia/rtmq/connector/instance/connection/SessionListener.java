/*
 * Receives each packet BrokerSession's reader decodes, and the exception ending the session.
 */
package com.lanravia.rtmq.connector.instance.connection;

import com.lanravia.rtmq.connector.model.mqtt.MqttMessage;

public interface SessionListener {
    void onMessage(MqttMessage message);

    void onError(Exception ex);
}
