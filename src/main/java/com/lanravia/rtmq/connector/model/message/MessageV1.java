/*
 * Message in the compact wire format, with one- or two-letter JSON keys mapped onto descriptive
 * fields through Gson annotations. Unlike the older format, it carries its topic ready-made and
 * has no separate numeric id.
 */
package com.lanravia.rtmq.connector.model.message;

import com.google.gson.annotations.SerializedName;

public class MessageV1 extends Message2 {

    @SerializedName(value = "g")
    private String group;

    /**
     * Also serves as the message id, because getMid returns this value.
     */
    @SerializedName(value = "ts")
    private long timestamp;

    @SerializedName(value = "t")
    private String topic;

    @SerializedName(value = "c")
    private String channel;

    /**
     * Read only through getLevel; unlike the level of the older format, it plays no part in the
     * topic.
     */
    @SerializedName(value = "l")
    private int level;

    @SerializedName(value = "nt")
    private String notifyType;

    @SerializedName(value = "nm")
    private String name;

    @SerializedName(value = "tg")
    private String tag;

    @SerializedName(value = "p")
    private String payload;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public long getMid() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public void applyTopic(String suffix1, String suffix2) {
        //do nothing
    }
}
