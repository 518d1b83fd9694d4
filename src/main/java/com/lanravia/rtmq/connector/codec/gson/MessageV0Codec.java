package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.MessageV0;

/**
 * Version 0 codec; failures return null, so inbox reading drops bad entries.
 */
public class MessageV0Codec extends GsonCodec {
    @Override
    public Message2 parseMessage(String json) {
        try {
            return getGson().fromJson(json, MessageV0.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Message2 readMessage(JsonReader jsonReader) {
        try {
            final TypeAdapter<MessageV0> adapter = getGson().getAdapter(MessageV0.class);
            // On failure the reader may be left partway through an element.
            return adapter.read(jsonReader);
        } catch (Exception e) {
            return null;
        }
    }
}
