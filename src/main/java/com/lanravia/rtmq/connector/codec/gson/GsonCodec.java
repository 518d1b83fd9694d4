/*
 * Base MessageCodec backed by one Gson instance whose registered adapters do the real work. Each
 * parse method turns any exception into a null result, while toJson lets failures propagate.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.Gson;
import com.lanravia.rtmq.connector.codec.MessageCodec;
import com.lanravia.rtmq.connector.model.actions.Response2;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.SystemMessage;

public abstract class GsonCodec implements MessageCodec {
    /**
     * Set by GsonCodecProvider right after construction. Every method dereferences it, so it must
     * be set before any use.
     */
    private Gson gson;

    void setGson(Gson gson) {
        this.gson = gson;
    }

    protected Gson getGson() {
        return gson;
    }

    @Override
    public String toJson(Object message) {
        return gson.toJson(message);
    }

    @Override
    public ConnectResponse parseConnectResponse(String json) {
        try {
            return gson.fromJson(json, ConnectResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public SystemMessage parseSystemMessage(String json) {
        try {
            return gson.fromJson(json, SystemMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public <T> Response2<T> parseAction(String json) {
        try {
            // This cast is unchecked: the payload's real type comes from the action name in
            // ActionDeserializer, not from T.
            return gson.fromJson(json, Response2.class);
        } catch (Exception e) {
            return null;
        }
    }
}
