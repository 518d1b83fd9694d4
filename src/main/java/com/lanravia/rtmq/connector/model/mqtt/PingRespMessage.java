/*
 * Produced by MqttMessage.decode for type 13; it carries no fields, and toBytes gives null.
 */
package com.lanravia.rtmq.connector.model.mqtt;

public class PingRespMessage extends MqttMessage {

    @Override
    public byte[] toBytes() {
        return null;
    }
}
