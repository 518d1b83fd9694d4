/*
 * Base for byte-stream decoders. decode feeds the whole input to a subclass's processBytes, calls
 * it again with a negative length to flush, and copies out the bytes written into a growable
 * CodecState buffer. Subclasses write through ensureCapacity and classify input bytes with
 * isAlphabetByte and the pad byte.
 */
package com.lanravia.rtmq.connector.model.message.codec;

import java.util.Arrays;

public abstract class ByteCodec {

    private static final int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * Working state for a single decode call; decode creates a fresh one, and the fields not
     * touched here keep subclass state between the two processBytes calls.
     */
    static class CodecState {
        int ibitWorkArea;

        long lbitWorkArea;

        byte[] buffer;




        /**
         * Next write index; the bytes from readPos up to pos are decoded output not yet read out.
         */
        int pos;


        int readPos;


        boolean eof;


        int currentLinePos;


        int modulus;

        @Override
        public String toString() {
            return String.format(
                    "%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                            "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(),
                    Arrays.toString(buffer), currentLinePos, eof,
                    ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
        }
    }

    final byte pad;


    @Deprecated
    protected final byte legacyPad;

    private ByteCodec(final int unitBytes, final int chunkSeparatorLength, final int unitEncodeBits, final int unitDecodeBits,
                      final byte pad) {
        legacyPad = 61;
        this.pad = pad;
    }

    ByteCodec(final int unitBytes, final int chunkSeparatorLength, final int unitEncodeBits, final int unitDecodeBits) {
        this(unitBytes, chunkSeparatorLength, unitEncodeBits, unitDecodeBits, (byte) 61);
    }

    private int availableBytes(final CodecState state) {
        return state.buffer != null ? state.pos - state.readPos : 0;
    }

    /**
     * The first call allocates 8192 bytes and resets both indices. Each later call doubles the
     * array and keeps its contents, so one call takes 8192 to 16384.
     */
    private byte[] ensureBuffer(final CodecState state) {
        if (state.buffer == null) {
            state.buffer = new byte[getDefaultBufferSize()];
            state.pos = 0;
            state.readPos = 0;


        } else {
            final byte[] b = new byte[state.buffer.length * 2];
            System.arraycopy(state.buffer, 0, b, 0, state.buffer.length);
            state.buffer = b;
        }
        return state.buffer;
    }

    /**
     * Grows when no buffer exists or fewer than minCapacity bytes remain after pos; with length
     * 8192, pos 8190 and minCapacity 4, 8194 is needed, so the buffer doubles.
     */
    byte[] ensureCapacity(final int minCapacity, final CodecState state) {
        if (state.buffer == null || state.buffer.length < state.pos + minCapacity) {
            return ensureBuffer(state);
        }
        return state.buffer;
    }

    /**
     * Copies at most bAvail of the available bytes. Once all bytes are read the buffer is dropped,
     * so the next ensureCapacity starts a new one.
     */
    private void readOut(final byte[] b, final int bPos, final int bAvail, final CodecState state) {
        if (state.buffer != null) {
            final int len = Math.min(availableBytes(state), bAvail);
            System.arraycopy(state.buffer, state.readPos, b, bPos, len);
            state.readPos += len;
            if (state.readPos >= state.pos) {
                state.buffer = null; 
            }
        }
    }

    public byte[] decodeString(final String pArray) {
        return decode(Utf8Strings.toUtf8Bytes(pArray));
    }

    /**
     * Null or empty input comes back as is. The result is sized to pos because readPos is still
     * zero at this point.
     */
    public byte[] decode(final byte[] pArray) {
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final CodecState context = new CodecState();
        processBytes(pArray, 0, pArray.length, context);
        // a negative length signals end of input
        processBytes(pArray, 0, -1, context); 
        final byte[] result = new byte[context.pos];
        readOut(result, 0, result.length, context);
        return result;
    }

    protected abstract boolean isAlphabetByte(byte byteToCheck);

    abstract void processBytes(final byte[] in, int inPos, int inAvail, CodecState context);

    /**
     * True on the first byte that equals the pad or belongs to the alphabet; null and empty arrays
     * give false.
     */
    boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            if (pad == element || isAlphabetByte(element)) {
                return true;
            }
        }
        return false;
    }

    private int getDefaultBufferSize() {
        return DEFAULT_BUFFER_SIZE;
    }
}
