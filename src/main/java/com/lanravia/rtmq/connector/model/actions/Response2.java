/*
 * Holds a decoded action response under one-letter JSON keys. parse builds one from raw bytes by
 * decoding them as UTF-8 and handing the text to the codec.
 */
package com.lanravia.rtmq.connector.model.actions;

import com.google.gson.annotations.SerializedName;
import com.lanravia.rtmq.connector.codec.MessageCodec;

public class Response2<T> {

    @SerializedName(value = "s") private boolean success;
    /**
     * Bound to the JSON key a, the same key Request2 uses for the action name.
     */
    @SerializedName(value = "a") private String channel;
    @SerializedName(value = "c") private int code;
    @SerializedName(value = "i") private int id;
    @SerializedName(value = "m") private String message;
    @SerializedName(value = "d") private T data;

    public Response2(boolean success, String channel, int code, int id, String message, T data) {
        this.success = success;
        this.channel = channel;
        this.code = code;
        this.id = id;
        this.message = message;
        this.data = data;
    }

    /**
     * Swallows every exception, so malformed bytes or a codec failure give null; callers must
     * check for null before use.
     */
    public static <T> Response2<T> parse(MessageCodec codec, byte[] payload) {
        try {
            return codec.parseAction(new String(payload, "UTF-8"));
        } catch (Exception ex) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
