package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.MessageV1;

/**
 * Version 1 codec; failures return null instead of throwing.
 */
public class MessageV1Codec extends GsonCodec {
    @Override
    public Message2 parseMessage(String json) {
        try {
            return getGson().fromJson(json, MessageV1.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Message2 readMessage(JsonReader jsonReader) {
        try {
            final TypeAdapter<MessageV1> adapter = getGson().getAdapter(MessageV1.class);
            // On failure the reader may be left partway through an element.
            return adapter.read(jsonReader);
        } catch (Exception e) {
            return null;
        }
    }
}
