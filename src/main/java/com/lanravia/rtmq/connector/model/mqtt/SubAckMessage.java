/*
 * Decodes a SUBACK packet by reading its 16-bit message id and then a single return code byte from
 * the buffer.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.nio.ByteBuffer;

public class SubAckMessage extends MqttMessage {

    private int messageId;
    private boolean failure;

    public static SubAckMessage parse(ByteBuffer buffer) {
        SubAckMessage msg = new SubAckMessage();
        msg.messageId = MqttUtil.readUInt16(buffer);
        msg.failure = buffer.get() != -128;
        return msg;
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }
}
