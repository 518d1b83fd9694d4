/*
 * Reads one MQTT packet from a blocking stream. It splits the fixed header byte into type and
 * flags, reads the variable remaining length, then reads exactly that many body bytes and passes
 * them to MqttMessage.decode. A stream that ends early raises an exception from DataInputStream.
 */
package com.lanravia.rtmq.connector.instance.connection;

import com.lanravia.rtmq.connector.model.mqtt.MqttMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class PacketDecoder {

    static MqttMessage readPacket(DataInputStream stream) throws IOException {

        byte header = stream.readByte();

        // The high nibble is the packet type and the low nibble its flags, so header 0x32 gives
        // type 3 with flags 2.
        byte type = (byte) (header >>> 4 & 0x0F);
        byte flags = (byte) (header & 0x0F);

        if (isInvalidType(type)) {
            throw new IllegalArgumentException("Invalid message type: " + type);
        }
        return readBody(stream, type, flags);
    }

    private static MqttMessage readBody(DataInputStream stream, byte type, byte flags) throws IOException {
        int length = readRemainingLength(stream);

        if (length > 0) {
            byte[] buffer = new byte[length];
            stream.readFully(buffer);
            return MqttMessage.decode(type, flags, ByteBuffer.wrap(buffer));
        }
        // Packets with a zero remaining length decode with a null buffer.
        return MqttMessage.decode(type, flags, null);
    }

    // MQTT variable-length encoding: 7 bits per byte, high bit marks a following byte, at most 4 bytes
    private static int readRemainingLength(DataInputStream stream) throws IOException {
        int length = 0;
        int multiplier = 1;
        int bytesRead = 0;

        byte encodedByte;
        do {
            if (bytesRead == 4) {
                throw new IOException("Malformed remaining length");
            }
            encodedByte = stream.readByte();
            bytesRead++;
            // Example: the bytes 0xC1 0x02 give 65 + 2 × 128 = 321.
            length += (encodedByte & 127) * multiplier;
            multiplier *= 128;
        } while ((encodedByte & 0x80) != 0);

        return length;
    }

    private static boolean isInvalidType(byte type) {
        // Types 0 and 15 are reserved in MQTT 3.1.1.
        return type < 1 || type > 14;
    }
}
