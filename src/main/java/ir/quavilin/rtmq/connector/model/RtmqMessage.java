/*
 * Incoming message model filled by Gson, whose getters turn the raw wire fields into usable
 * values.
 */
package ir.quavilin.rtmq.connector.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.lanravia.rtmq.connector.model.message.codec.Decoder;

public class RtmqMessage implements Serializable{
    @Expose(serialize = false, deserialize = true)
    @SerializedName("level")
    private int level;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("mid")
    private long messageId;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("format")
    private int format;
    @Expose(serialize = false, deserialize = true)
    @SerializedName("payload")
    private String payload;

    public long getMessageId() {
        return messageId;
    }

    /**
     * When format is 1 the stored payload goes through Decoder.decode and the bytes become a
     * String in the platform default charset; any other format, including 0, returns it unchanged.
     */
    public String getPayload() {
        if (RtmqMessagePayloadFormat.isBase64(format))
            return new String(Decoder.decode(payload));
        return payload;
    }

    /**
     * An unknown level number such as 7 gives null.
     */
    public RtmqMessageLevel getLevel() {
        return RtmqMessageLevel.getByLevel(level);
    }
}
