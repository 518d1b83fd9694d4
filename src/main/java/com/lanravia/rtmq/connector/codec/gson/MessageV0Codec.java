/*
 * Version 0 codec: decodes message JSON into MessageV0 through the Gson adapter, either from a
 * whole string or as one element from a stream. It returns null instead of throwing on any
 * failure.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.MessageV0;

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
            // The element is read whole first, so a bad entry never leaves the reader inside it.
            final JsonElement element = new JsonParser().parse(jsonReader);
            return getGson().fromJson(element, MessageV0.class);
        } catch (Exception e) {
            // A null here tells ConnectResponseAdapter to drop this inbox entry.
            return null;
        }
    }
}
