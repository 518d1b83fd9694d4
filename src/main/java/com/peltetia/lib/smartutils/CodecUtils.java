/*
 * Hashes a string with MD5 into lowercase hex, and Base64-encodes or decodes strings through
 * Android's Base64 with the DEFAULT flag.
 */
package com.peltetia.lib.smartutils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodecUtils {
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            return toHex(digest.digest());

        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the input itself is returned unhashed.
            return s;
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps a zero-padded two-digit
            // byte; for example 0x0a gives "10a" and then "0a".
            buffer.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        return buffer.toString();
    }

    public static String base64Encode(String string) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(string))
            return string;

        return new String(Base64.encode(string.getBytes(), Base64.DEFAULT));
    }

    public static String base64Decode(String string) {
        if (TextUtils.isEmpty(string))
            return string;

        return new String(Base64.decode(string, Base64.DEFAULT));
    }
}
