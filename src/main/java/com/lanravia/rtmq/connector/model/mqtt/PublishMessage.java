/*
 * Represents an MQTT PUBLISH packet in both directions. parse reads the dup flag and QoS from the
 * fixed header flags, then the topic, message id and payload from the buffer. The public
 * constructor builds an outgoing QoS 0 message. toBytes writes the fixed header, remaining length,
 * topic, the optional id and the payload.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PublishMessage extends MqttMessage {

    private String topic;
    private int qos;
    private int messageId;
    private boolean dup;
    private byte[] payload;


    private PublishMessage() {

    }

    public PublishMessage(String topic, byte[] payload) {
        this.qos = 0;
        this.topic = topic;
        this.messageId = 0;
        this.payload = payload;
    }

    /**
     * Example: flags 0x0A set dup and give QoS (0x0A >>> 1) & 3 = 1, so a two-byte id is read
     * after the topic; QoS 3 is rejected.
     */
    public static PublishMessage parse(byte headerFlags, ByteBuffer buffer) {
        PublishMessage msg = new PublishMessage();
        if (MqttUtil.isBitSet(headerFlags, 8)) {
            msg.dup = true;
        }

        int qosLevel = MqttUtil.extractBits(headerFlags, 1, 3);
        if (qosLevel > 2) {
            throw new IllegalArgumentException("MQTT message must not have QOS more than 2");
        }
        msg.qos = qosLevel;
        msg.topic = MqttUtil.readString(buffer);
        if (msg.qos > 0) {
            msg.messageId = MqttUtil.readUInt16(buffer);
        }

        // When nothing follows the topic and id, payload stays null, so callers of getPayload must
        // handle null.
        if (buffer.remaining() > 0) {
            msg.payload = new byte[buffer.remaining()];
            buffer.get(msg.payload);
        }

        return msg;
    }

    public int getQos() {
        return qos;
    }

    public String getTopic() {
        return topic;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            writeVariableHeader(baos);
            writePayload(baos);
            baos.flush();
            byte[] remainingBytes = baos.toByteArray();
            byte[] lengthBytes = MqttUtil.encodeRemainingLength(remainingBytes.length);
            ByteBuffer buffer = ByteBuffer.allocate(remainingBytes.length + lengthBytes.length + 1);
            buffer.put(encodeFixedHeader());
            buffer.put(lengthBytes);
            buffer.put(remainingBytes);
            // Example: topic "a/b" with a 5-byte payload at QoS 0 gives 5 + 5 = 10 remaining
            // bytes, plus one length byte and one header byte, 12 in all.
            return (byte[]) ((Buffer) buffer).flip().array();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 48 is packet type 3 in the high bits. Mask 249 clears the two QoS bits before the level is
     * set, giving 0x30, 0x32 or 0x34; the retain bit is never set.
     */
    private byte encodeFixedHeader() {
        byte fixedHeader = 48;
        if (this.dup) {
            fixedHeader = (byte)(fixedHeader | 8);
        }

        switch(this.qos) {
            case 0:
                fixedHeader = (byte)(fixedHeader & 249);
                break;
            case 1:
                fixedHeader = (byte)(fixedHeader & 249 | 2);
                break;
            case 2:
                fixedHeader = (byte)(fixedHeader & 249 | 4);
                break;
            default:
                throw new RuntimeException("Bad QOS value " + this.qos);
        }

        return fixedHeader;
    }

    private void writeVariableHeader(ByteArrayOutputStream os) throws IOException {
        os.write(MqttUtil.encodeString(this.topic));
        // The id is written only for QoS 1 and 2, matching parse.
        if (this.qos > 0) {
            os.write(MqttUtil.highByte(this.messageId));
            os.write(MqttUtil.lowByte(this.messageId));
        }

    }

    private void writePayload(ByteArrayOutputStream os) throws IOException {
        os.write(payload);
    }
}
