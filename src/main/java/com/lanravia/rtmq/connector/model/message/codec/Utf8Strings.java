/*
 * Converts between strings and UTF-8 bytes, passing null through in both directions instead of
 * throwing; ByteCodec.decodeString relies on this to turn a null string into a null result.
 */
package com.lanravia.rtmq.connector.model.message.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Utf8Strings {

    private static byte[] stringToBytes(final String value, final Charset charset) {
        return value == null ? null : value.getBytes(charset);
    }

    public static byte[] toUtf8Bytes(final String value) {
        return stringToBytes(value, StandardCharsets.UTF_8);
    }

    private static String bytesToString(final byte[] bytes, final Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }


    public static String toUtf8String(final byte[] bytes) {
        return bytesToString(bytes, StandardCharsets.UTF_8);
    }

}
