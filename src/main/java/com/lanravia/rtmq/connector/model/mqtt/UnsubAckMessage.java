/*
 * Decodes an UNSUBACK packet, reading only its 16-bit message id; toBytes gives an empty array.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.nio.ByteBuffer;

public class UnsubAckMessage extends MqttMessage {

    private int messageId;

    static UnsubAckMessage parse(ByteBuffer buffer) {
        UnsubAckMessage msg = new UnsubAckMessage();
        msg.messageId = MqttUtil.readUInt16(buffer);
        return msg;
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }
}
