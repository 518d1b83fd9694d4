/*
 * Message in the older wire format, filled from JSON keys through Gson annotations. Its topic is
 * not kept as sent; applyTopic rebuilds it from two caller-supplied parts and the level field.
 */
package com.lanravia.rtmq.connector.model.message;

import com.google.gson.annotations.SerializedName;
import com.lanravia.rtmq.connector.model.message.codec.Decoder;

public class MessageV0 extends Message2 {

    @SerializedName(value = "mid")
    private long mid;

    @SerializedName(value = "payload")
    private String payload;

    @SerializedName(value = "format")
    private int format;

    @SerializedName(value = "level")
    private int level;

    @SerializedName(value = "ttl")
    private long ttl;

    @SerializedName(value = "topic")
    private String topic;


    public long getMid() {
        return mid;
    }

    public String getTopic() {
        return topic;
    }

    public String getPayload() {
        return payload;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    @Override

    public void applyTopic(final String suffix1, final String suffix2) {
        decodePayload();
        buildTopic(suffix1, suffix2);
    }

    /**
     * Only format 1 is decoded; a null or empty payload, or any other format, stays as received.
     * Decoded bytes become a String in the platform default charset.
     */
    private void decodePayload() {
        if (payload != null && !"".equals(payload)) {
            if (format == 1) {
                payload = new String(Decoder.decode(payload));
            }
        }
    }

    /**
     * Level 3 joins both parts with an underscore, so "orders" and "eu" give "orders_eu"; any
     * other level uses the first part alone.
     */
    private void buildTopic(String suffix1, String suffix2) {
        if (level == 3) {
            topic = suffix1 + "_" + suffix2;
        } else {
            topic = suffix1;
        }
    }
}
