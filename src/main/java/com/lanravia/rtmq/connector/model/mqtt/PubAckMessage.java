/*
 * Encodes a PUBACK packet: header byte 0x40, remaining length 2, then the message id as two
 * big-endian bytes. Example: id 258 gives 0x40 0x02 0x01 0x02.
 */
package com.lanravia.rtmq.connector.model.mqtt;

public class PubAckMessage extends MqttMessage {

    private static final byte[] bytes;
    private int messageId;

    static {
        bytes = new byte[2];
        bytes[0] = 64;
        bytes[1] = 2;
    }

    public PubAckMessage(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public byte[] toBytes() {
        byte[] idBytes = new byte [4];
        idBytes[0] = bytes[0];
        idBytes[1] = bytes[1];
        idBytes[2] = MqttUtil.highByte(messageId);
        idBytes[3] = MqttUtil.lowByte(messageId);
        return idBytes;
    }
}
