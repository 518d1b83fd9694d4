/*
 * Turns Base64 text back into bytes through a 123-entry lookup table and the shared ByteCodec
 * machinery. decode hands the string to one shared instance, whose processBytes collects 6 bits
 * per character and emits 3 bytes for every 4 characters. It stops at the first pad character and
 * flushes a short last group when the input ends.
 */
package com.lanravia.rtmq.connector.model.message.codec;

/**
 * Base64 decoder (standard and URL-safe alphabets) for message payloads sent with format 1.
 */
public class Decoder extends ByteCodec {

    /**
     * Indexed by character code; 123 slots reach 'z' (122), and every slot that no alphabet letter
     * fills stays -1.
     */
    private static final byte[] DECODE_TABLE = new byte[123];
    private static final Decoder INSTANCE = new Decoder();

    static {
        java.util.Arrays.fill(DECODE_TABLE, (byte) -1);
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            DECODE_TABLE[alphabet.charAt(i)] = (byte) i;
        }
        // '-' and '_' map to the same values as '+' and '/', so text in either alphabet decodes to
        // the same bytes.
        DECODE_TABLE['-'] = 62;
        DECODE_TABLE['_'] = 63;
    }

    private Decoder() {
        super(3, 0, 4, 3);
    }

    public static byte[] decode(String base64) {
        return INSTANCE.decodeString(base64);
    }

    @Override
    protected boolean isAlphabetByte(byte b) {
        // Negative (non-ASCII) bytes and codes above 'z' are rejected before the table is indexed,
        // which keeps lookups within the array.
        return b >= 0 && b < DECODE_TABLE.length && DECODE_TABLE[b] != -1;
    }

    @Override
    void processBytes(byte[] in, int inPos, int inAvail, CodecState context) {
        // Once the end is seen, further input is ignored.
        if (context.eof) {
            return;
        }
        // A negative count is the end-of-input signal; the loop then runs zero times and only the
        // flush below acts.
        if (inAvail < 0) {
            context.eof = true;
        }
        for (int i = 0; i < inAvail; i++) {
            final byte[] buffer = ensureCapacity(3, context);
            final byte b = in[inPos++];
            // A pad character ends decoding; anything after it is dropped.
            if (b == pad) {
                context.eof = true;
                break;
            }
            // Bytes outside the alphabet, such as line breaks, are skipped without moving the
            // modulus.
            if (isAlphabetByte(b)) {
                context.modulus = (context.modulus + 1) % 4;
                context.ibitWorkArea = (context.ibitWorkArea << 6) + DECODE_TABLE[b];
                // After the fourth character the 24 collected bits split into three bytes, high to
                // low.
                if (context.modulus == 0) {
                    buffer[context.pos++] = (byte) (context.ibitWorkArea >> 16);
                    buffer[context.pos++] = (byte) (context.ibitWorkArea >> 8);
                    buffer[context.pos++] = (byte) context.ibitWorkArea;
                }
            }
        }
        // the last 2 or 3 characters of an unpadded group still hold 1 or 2 bytes
        if (context.eof && context.modulus > 1) {
            final byte[] buffer = ensureCapacity(3, context);
            // Two characters hold 12 bits, so shifting right by 4 keeps the top 8 for one byte;
            // three hold 18, and shifts of 10 and 2 give two bytes. A single leftover character (6
            // bits) yields nothing.
            if (context.modulus == 2) {
                buffer[context.pos++] = (byte) (context.ibitWorkArea >> 4);
            } else {
                buffer[context.pos++] = (byte) (context.ibitWorkArea >> 10);
                buffer[context.pos++] = (byte) (context.ibitWorkArea >> 2);
            }
        }
    }
}
