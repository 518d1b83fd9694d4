/*
 * Converts MessageV1 to and from a compact JSON object with short keys. g, ts, t, c and l are
 * always written, while nt, nm, tg and p are written only when they hold text. Reading maps the
 * same keys back through the setters and skips unknown keys. A message written without an optional
 * key therefore reads back with that field left as a new MessageV1 holds it.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.model.message.MessageV1;

import java.io.IOException;

public class MessageV1Adapter extends TypeAdapter<MessageV1> {
    @Override
    public void write(JsonWriter out, MessageV1 value) throws IOException {
        writeMessage(out, value);
    }

    /**
     * True when the array itself is null or any element is null or the empty string;
     * whitespace-only strings count as text. Here it is called with one value at a time.
     */
    private static boolean anyBlank(String... vals) {
        if (vals == null) return true;
        for (String val : vals) {
            if (val == null || val.equals("")) {
                return true;
            }
        }
        return false;
    }

    public void writeMessage(JsonWriter out, MessageV1 value) throws IOException {
        out.beginObject();
        out.name("g").value(value.getGroup());
        out.name("ts").value(value.getMid());
        out.name("t").value(value.getTopic());
        out.name("c").value(value.getChannel());
        out.name("l").value(value.getLevel());
        // Example: a value of "" or null omits nt entirely, while a value of " " is written as it
        // is.
        if (!anyBlank(value.getNotifyType())) {
            out = out.name("nt").value(value.getNotifyType());
        }
        if (!anyBlank(value.getName())) {
            out = out.name("nm").value(value.getName());
        }
        if (!anyBlank(value.getTag())) {
            out = out.name("tg").value(value.getTag());
        }
        if (!anyBlank(value.getPayload())) {
            out = out.name("p").value(value.getPayload());
        }
        out.endObject();
    }

    @Override
    public MessageV1 read(JsonReader in) throws IOException {
        return readMessage(in);
    }

    public MessageV1 readMessage(JsonReader in) throws IOException {
        MessageV1 msg = new MessageV1();
        in.beginObject();
        while (in.hasNext()) {
            // Keys may arrive in any order. Each branch consumes exactly one value, and skipValue
            // keeps the reader aligned on unknown keys, including nested objects or arrays.
            String nextName = in.nextName();
            if ("g".equals(nextName)) {
                String gu = in.nextString();
                msg.setGroup(gu);
            } else if ("ts".equals(nextName)) {
                long ts = in.nextLong();
                msg.setTimestamp(ts);
            } else if ("t".equals(nextName)) {
                String topic = in.nextString();
                msg.setTopic(topic);
            } else if ("c".equals(nextName)) {
                String data_type = in.nextString();
                msg.setChannel(data_type);
            } else if ("l".equals(nextName)) {
                int payload_length = in.nextInt();
                msg.setLevel(payload_length);
            } else if ("nt".equals(nextName)) {
                // A JSON null for any of the string keys makes nextString throw rather than store
                // null.
                String notificationTitle = in.nextString();
                msg.setNotifyType(notificationTitle);
            } else if ("nm".equals(nextName)) {
                String notificationMessage = in.nextString();
                msg.setName(notificationMessage);
            } else if ("tg".equals(nextName)) {
                String topicGroups = in.nextString();
                msg.setTag(topicGroups);
            } else if ("p".equals(nextName)) {
                String payload = in.nextString();
                msg.setPayload(payload);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        return msg;
    }
}
