/*
 * Builds an outgoing action request. create stamps the action's text name and a request id,
 * addParam fills a string map, and toBytes serializes the whole object through the given codec
 * into UTF-8 bytes.
 */
package com.lanravia.rtmq.connector.model.actions;

import com.google.gson.annotations.SerializedName;
import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.codec.MessageCodec;

import java.util.HashMap;
import java.util.Map;

public class Request2 {

    /**
     * SerializedName gives Gson the one-letter JSON keys a, i and p for these fields.
     */
    @SerializedName(value = "a") private final String actionName;
    @SerializedName(value = "i") private final int requestId;
    @SerializedName(value = "p") private final Map<String, String> params;

    private Request2(Action action, int requestId) {
        this.actionName = action.action();
        this.requestId = requestId;
        this.params = new HashMap<>();
    }

    public static Request2 create(Action action, int id) {
        return new Request2(action, id);
    }

    public String getActionName() {
        return actionName;
    }

    public int getRequestId() {
        return requestId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A null value is dropped rather than stored, so its key is absent from p; the request is
     * returned either way for chaining.
     */
    public Request2 addParam(String key, String value) {
        if (value == null) {
            return this;
        }
        params.put(key, value);
        return this;
    }

    /**
     * Any failure from the codec or the encoding is rethrown wrapped in RtmqException.
     */
    public byte[] toBytes(MessageCodec codec) {
        try {
            return codec.toJson(this).getBytes("UTF-8");
        } catch (Exception e) {
            throw new RtmqException(e);
        }
    }
}
