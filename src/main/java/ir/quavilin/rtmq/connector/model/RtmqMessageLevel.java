/*
 * Message delivery levels paired with the integer codes used on the wire.
 */
package ir.quavilin.rtmq.connector.model;

import java.io.Serializable;

public enum RtmqMessageLevel implements Serializable{
    BROADCAST_OU(0),
    BROADCAST_PID(1),
    BROADCAST_AID(2),
    UNICAST(3);

    int value;
RtmqMessageLevel(int value) {
        this.value = value;
    }

    /**
     * Maps codes 0 to 3 to their constants and any other code to null; getLevel gives the reverse.
     */
    public static RtmqMessageLevel getByLevel(int level) {
        switch (level) {
            case 0:
                return BROADCAST_OU;
            case 1:
                return BROADCAST_PID;
            case 2:
                return BROADCAST_AID;
            case 3:
                return UNICAST;
            default:
                return null;
        }
    }

    public int getLevel() {
        return value;
    }
}
