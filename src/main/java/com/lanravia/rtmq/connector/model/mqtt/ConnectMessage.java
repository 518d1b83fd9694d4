/*
 * Encodes an MQTT CONNECT packet from values set on ConnectMessageBuilder. toBytes writes the
 * variable header and the payload into one stream, then puts the fixed header byte and the encoded
 * remaining length in front of them. The connect flags and the payload use the same null checks:
 * the will section appears only when willMessage is set, and the username and password only when
 * username is set.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ConnectMessage extends MqttMessage {

    private final String username;
    private final String password;
    private final String willTopic;
    private final String willMessage;
    private final int willQos;
    private final boolean willRetain;
    private final String clientId;
    private final int keepAlive;
    private final boolean cleanSession;

    private ConnectMessage(ConnectMessageBuilder builder) {
        this.username = builder.username;
        this.password = builder.password;
        this.willTopic = builder.willTopic;
        this.willMessage = builder.willMessage;
        this.willQos = builder.willQos;
        this.willRetain = builder.willRetain;
        this.clientId = builder.clientId;
        this.keepAlive = builder.keepAlive;
        this.cleanSession = builder.cleanSession;
    }

    public static ConnectMessageBuilder newBuilder() {
        return new ConnectMessageBuilder();
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            writeVariableHeader(baos);
            writePayload(baos);
            baos.flush();
            byte[] bytes = baos.toByteArray();
            // Example: 30 bytes of header and payload encode to the single length byte 30, so the
            // buffer holds 1 + 1 + 30 = 32 bytes.
            byte[] bytesLength = MqttUtil.encodeRemainingLength(bytes.length);
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length + bytesLength.length + 1);
            // 16 is packet type 1 (CONNECT) in the high four bits, with every flag bit zero.
            buffer.put((byte) 16);
            buffer.put(bytesLength);
            buffer.put(bytes);
            // The buffer is sized to exactly what is put into it, so the backing array returned by
            // array() is the full packet.
            return (byte[]) ((Buffer) buffer).flip().array();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes ten bytes: the length-prefixed protocol name "MQTT", protocol level 4, the connect
     * flags, then keepAlive as a big-endian 16-bit value (for example, 60 gives 0x00 0x3C).
     */
    private void writeVariableHeader(ByteArrayOutputStream os) {
        os.write(0);
        os.write(4);
        os.write('M');
        os.write('Q');
        os.write('T');
        os.write('T');
        os.write(4);
        os.write(connectFlags());
        os.write(MqttUtil.highByte(keepAlive));
        os.write(MqttUtil.lowByte(this.keepAlive));
    }

    /**
     * Bit 1 is clean session, bit 2 the will flag, bits 3 and 4 the will QoS, bit 5 will retain,
     * bit 6 password and bit 7 username. Example: clean session with a username and password and
     * no will gives 2 | 64 | 128 = 194.
     */
    private byte connectFlags() {

        byte brokerFlags = 0;
        if (this.cleanSession) {
            brokerFlags = (byte)(brokerFlags | 2);
        }

        if (this.willMessage != null) {
            brokerFlags = (byte)(brokerFlags | 4);
            // willQos is shifted without masking, so it must be 0, 1 or 2; QoS 1 sets 8 and QoS 2
            // sets 16.
            brokerFlags = (byte)(brokerFlags | this.willQos << 3);
            if (this.willRetain) {
                brokerFlags = (byte)(brokerFlags | 32);
            }
        }

        if (this.username != null) {
            brokerFlags = (byte)(brokerFlags | 128);
            // The password bit is set only inside the username branch, which matches writePayload
            // writing the password only after a username.
            if (this.password != null) {
                brokerFlags = (byte)(brokerFlags | 64);
            }
        }

        return brokerFlags;
    }

    /**
     * The field order is fixed: client id, then will topic and will message, then username, then
     * password. Each is present only under the same condition that sets its flag bit.
     */
    private void writePayload(ByteArrayOutputStream os) throws IOException {
        os.write(MqttUtil.encodeString(this.clientId));
        if (this.willMessage != null) {
            os.write(MqttUtil.encodeString(this.willTopic));
            // The will message uses the platform default charset and its own two-byte length
            // prefix rather than encodeString.
            byte[] b = this.willMessage.getBytes();
            os.write(MqttUtil.highByte(b.length));
            os.write(MqttUtil.lowByte(b.length));
            os.write(b);
        }

        if (this.username != null) {
            os.write(MqttUtil.encodeString(this.username));
            if (this.password != null) {
                os.write(MqttUtil.encodeString(this.password));
            }
        }
    }

    public final static class ConnectMessageBuilder {
        private String username;
        private String password;
        private String willTopic;
        private String willMessage;
        private int willQos;
        private boolean willRetain;
        private String clientId;
        private int keepAlive;
        private boolean cleanSession;

        private ConnectMessageBuilder() {
        }

        public ConnectMessageBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public ConnectMessageBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public ConnectMessageBuilder setWillTopic(String willTopic) {
            this.willTopic = willTopic;
            return this;
        }

        public ConnectMessageBuilder setWillMessage(String willMessage) {
            this.willMessage = willMessage;
            return this;
        }

        public ConnectMessageBuilder setWillQos(int willQos) {
            this.willQos = willQos;
            return this;
        }

        public ConnectMessageBuilder setWillRetain(boolean willRetain) {
            this.willRetain = willRetain;
            return this;
        }

        public ConnectMessageBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public ConnectMessageBuilder setKeepAlive(int keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public ConnectMessageBuilder setCleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public ConnectMessage build() {
            return new ConnectMessage(this);
        }
    }
}
