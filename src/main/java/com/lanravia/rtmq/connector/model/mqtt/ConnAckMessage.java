/*
 * Decodes a CONNACK variable header into the session-present flag and the return code; a return
 * code of 0 means the connection was accepted.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.nio.ByteBuffer;

public class ConnAckMessage extends MqttMessage {

    private boolean sessionPresent;
    private int returnCode;

    public static ConnAckMessage parse(ByteBuffer buffer) {
        ConnAckMessage msg = new ConnAckMessage();
        if (buffer.remaining() != 2) {
            throw new IllegalArgumentException("ConnAckMessage Var Header must be 2 bytes");
        }

        // Reads by absolute index, so the buffer's position does not advance; only 0 or 1 is
        // accepted as the flag byte.
        byte flag = buffer.get(0);
        if (flag > 1 || flag < 0) {
            throw new IllegalArgumentException("First byte of MqttConnAckMessage must be either 1 or 0");
        }
        msg.sessionPresent = flag == 1;
        msg.returnCode = buffer.get(1);
        return msg;
    }

    public int getReturnCode() {
        return this.returnCode;
    }

    public boolean isAccepted() {
        return this.returnCode == 0;
    }

    @Override
    public byte[] toBytes() {
        return null;
    }


}
