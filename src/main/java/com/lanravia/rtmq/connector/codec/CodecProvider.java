/*
 * Supplies the MessageCodec that callers use to encode and decode RTMQ JSON.
 */
package com.lanravia.rtmq.connector.codec;

public interface CodecProvider {
    MessageCodec getCodec();
}
