/*
 * Reads a version 0 message object into a MessageV0, mapping mid, payload, format, level and ttl
 * and skipping any other key. Keys absent from the JSON leave those fields as a new MessageV0
 * holds them. Writing is refused with a RuntimeException, so MessageV0 can only be decoded.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.MessageV0;

import java.io.IOException;

public class MessageV0Adapter extends TypeAdapter<MessageV0> {

    @Override
    public void write(JsonWriter out, MessageV0 value) {
        writeUnsupported(out, value);
    }

    public void writeUnsupported(JsonWriter out, MessageV0 value) {
        throw new RuntimeException("RTMQ message for version 0 cannot be serilized to JSON");
    }

    @Override
    public MessageV0 read(JsonReader in) throws IOException {
        return readMessage(in);
    }

    public MessageV0 readMessage(JsonReader in) throws IOException {
        MessageV0 msg = new MessageV0();
        in.beginObject();
        while (in.hasNext()) {
            String nextName = in.nextName();
            if ("mid".equals(nextName)) {
                // mid and ttl are read as long, and format and level as int. A value the reader
                // cannot turn into that number makes the read throw, and the codecs turn that into
                // null.
                long mid = in.nextLong();
                msg.setMid(mid);
            } else if ("payload".equals(nextName)) {
                String payload = in.nextString();
                msg.setPayload(payload);
            } else if ("format".equals(nextName)) {
                int format = in.nextInt();
                msg.setFormat(format);
            } else if ("level".equals(nextName)) {
                int level = in.nextInt();
                msg.setLevel(level);
            } else if ("ttl".equals(nextName)) {
                long ttl = in.nextLong();
                msg.setTtl(ttl);
            } else {
                in.skipValue();
            }
        }

        in.endObject();
        return msg;
    }
}
