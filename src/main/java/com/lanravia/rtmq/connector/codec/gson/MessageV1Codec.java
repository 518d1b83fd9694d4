/*
 * Version 1 codec: decodes message JSON into MessageV1 through the Gson adapter, either from a
 * whole string or from the next element of a stream. It returns null on any failure rather than
 * throwing.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.MessageV1;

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
            // The element is read whole first, so a bad entry never leaves the reader inside it.
            final JsonElement element = new JsonParser().parse(jsonReader);
            return getGson().fromJson(element, MessageV1.class);
        } catch (Exception e) {
            // Returning null lets the connect response's inbox loop skip this entry.
            return null;
        }
    }
}
