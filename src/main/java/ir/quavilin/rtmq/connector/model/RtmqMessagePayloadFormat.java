/*
 * Payload encodings paired with their integer codes.
 */
package ir.quavilin.rtmq.connector.model;

import java.io.Serializable;

public enum RtmqMessagePayloadFormat implements Serializable{
    RAW(0),
    BASE64(1);

    int value;
    RtmqMessagePayloadFormat(int value) {
        this.value = value;
    }

    /**
     * These static checks test raw ints, so a value such as 2 is neither raw nor base64.
     */
    public static boolean isRaw(int value) {
        return value == 0;
    }

    public static boolean isBase64(int value) {
        return value == 1;
    }

    public int getFormat() {
        return value;
    }
}
