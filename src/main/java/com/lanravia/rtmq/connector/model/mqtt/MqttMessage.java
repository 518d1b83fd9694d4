/*
 * Base for the packet types. decode picks the parser from the packet type number, and each
 * subclass gives its outgoing form through toBytes.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.nio.ByteBuffer;

public abstract class MqttMessage {

    /**
     * Types 2, 3, 9, 11 and 13 are CONNACK, PUBLISH, SUBACK, UNSUBACK and PINGRESP; any other type
     * throws IllegalArgumentException.
     */
    public static MqttMessage decode(byte type, byte headerFlags, ByteBuffer buffer) {
        if (type == 2) {
            return ConnAckMessage.parse(buffer);
        } else if (type == 3) {
            return PublishMessage.parse(headerFlags, buffer);
        } else if (type == 13) {
            return new PingRespMessage();
        } else if (type == 9) {
            return SubAckMessage.parse(buffer);
        } else if (type == 11) {
            return UnsubAckMessage.parse(buffer);
        }

        throw new IllegalArgumentException("Unsupported message of type " + type + " is received");
    }

    public abstract byte[] toBytes();
}
