/*
 * Reads a system message object into a SystemMessage, storing ev as the label and prm as the pairs
 * string and skipping all other keys. It then has the message parse its attributes. Writing is
 * refused with a RuntimeException.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.SystemMessage;

import java.io.IOException;

public class SystemMessageAdapter extends TypeAdapter<SystemMessage> {

    @Override
    public void write(JsonWriter out, SystemMessage value) {
        writeUnsupported(out, value);
    }

    public void writeUnsupported(JsonWriter out, SystemMessage value) {
        throw new RuntimeException("RTMQ System Message cannot serialized to JSON");
    }

    @Override
    public SystemMessage read(JsonReader in) throws IOException {
        return readSystemMessage(in);
    }

    public SystemMessage readSystemMessage(JsonReader in) throws IOException {
        SystemMessage systemMessage = new SystemMessage();
        in.beginObject();
        while (in.hasNext()) {
            String nextName = in.nextName();
            if ("ev".equals(nextName)) {
                String event = in.nextString();
                systemMessage.setLabel(event);
            } else if ("prm".equals(nextName)) {
                String params = in.nextString();
                systemMessage.setPairs(params);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        // Runs only after the whole object is consumed, because ev and prm may arrive in either
        // order. A missing key leaves that field as a new SystemMessage holds it.
        systemMessage.parseAttributes();
        return systemMessage;
    }
}
