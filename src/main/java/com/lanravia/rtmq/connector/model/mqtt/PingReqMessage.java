/*
 * Encodes the two-byte PINGREQ packet, 0xC0 followed by a zero length; the same shared array is
 * returned on each call, so it must not be modified.
 */
package com.lanravia.rtmq.connector.model.mqtt;

public class PingReqMessage extends MqttMessage {

    private static final byte[] bytes = new byte[2];

    static {
        bytes[0] = -64;
        bytes[1] = 0;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
