/*
 * Static helpers for the MQTT wire format: big-endian 16-bit values, length-prefixed UTF-8
 * strings, the variable-length remaining-length field and bit tests on header bytes.
 */
package com.lanravia.rtmq.connector.model.mqtt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class MqttUtil {
    // Reads a big-endian unsigned 16-bit value.
    static int readUInt16(ByteBuffer buffer) {
        return ((buffer.get() & 0xff) << 8) + (buffer.get() & 0xff);
    }

    /**
     * Reads a 16-bit length and then that many bytes as UTF-8, advancing the buffer; if too few
     * bytes are left, BufferUnderflowException is thrown.
     */
    static String readString(ByteBuffer buffer) {
        int len = readUInt16(buffer);
        byte[] bytes = new byte[len];
        buffer.get(bytes);
        try {
            return new String(bytes, "UTF-8");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the string's UTF-8 byte length as two big-endian bytes, followed by the bytes
     * themselves, so "ab" becomes 0, 2, 'a', 'b'.
     */
    static byte[] encodeString(String s) {
        try {
            byte[] ret = new byte[2 + s.getBytes("UTF-8").length];
            int strLen = s.getBytes("UTF-8").length;
            byte MSB = (byte)(strLen >>> 8 & 255);
            byte LSB = (byte)(strLen & 255);
            ret[0] = MSB;
            ret[1] = LSB;
            System.arraycopy(s.getBytes("UTF-8"), 0, ret, 2, s.getBytes("UTF-8").length);
            return ret;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Writes seven bits per byte, lowest bits first, and sets bit 7 while more bytes follow; it
     * stops after at most four bytes. Example: 200 gives 200 % 128 = 72 with the continuation bit,
     * which is 0xC8, then 1, so the result is 0xC8 0x01.
     */
    static byte[] encodeRemainingLength(int remainingLength) {
        byte digit;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int loops = 0;

        do  {
            digit = (byte)(remainingLength % 128);
            remainingLength /= 128;
            if (remainingLength > 0) {
                digit = (byte)(digit | 128);
            }

            baos.write(digit);
            ++loops;
        } while(remainingLength > 0 && loops < 4);

        return baos.toByteArray();
    }

    /**
     * The byte is sign-extended before the unsigned shift, so the mask must cut off the extended
     * bits. Example: flags 0x0A with shift 1 and mask 3 give 1.
     */
    static byte extractBits(byte v, int shift, int mask) {
        return (byte)(v >>> shift & mask);
    }

    static byte highByte(int num) {
        return (byte)(num >> 8 & 255);
    }

    /**
     * True only when every bit in the mask is set.
     */
    static boolean isBitSet(byte v, int mask) {
        return (v & mask) == mask;
    }

    static byte lowByte(int num) {
        return (byte)(num & 255);
    }
}
