/*
 * Reads the server's connect response from JSON into a ConnectResponse. It walks the object's keys
 * one at a time, fills a builder, and skips any key it does not know. Inbox entries are decoded by
 * the MessageCodec that the CodecProvider picks, and entries that decode to null are dropped
 * rather than failing the whole response. Writing is refused with a RuntimeException.
 * GsonCodec.parseConnectResponse turns any exception raised while reading into a null result.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.MessageCodec;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.InboxItem;
import com.lanravia.rtmq.connector.model.message.Message2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConnectResponseAdapter extends TypeAdapter<ConnectResponse> {

    /**
     * Holds the provider rather than a codec because GsonCodecProvider passes itself in before its
     * codecs exist. getCodec is called only at read time, after construction has finished.
     */
    private final CodecProvider codecProvider;

    ConnectResponseAdapter(CodecProvider codecProvider) {
        this.codecProvider = codecProvider;
    }

    @Override
    public void write(JsonWriter out, ConnectResponse value) {
        writeUnsupported(out, value);
    }

    public void writeUnsupported(JsonWriter out, ConnectResponse value) {
        // Also reached through GsonCodec.toJson, which does not catch, so encoding a
        // ConnectResponse always throws.
        throw new RuntimeException("ConnectResponse cannot be converted to JSON");
    }

    @Override
    public ConnectResponse read(JsonReader in) throws IOException {
        return readConnectResponse(in);
    }

    public ConnectResponse readConnectResponse(JsonReader in) throws IOException {
        ConnectResponse.ConnectResponseBuilder builder = ConnectResponse.builder();
        in.beginObject();

        while (in.hasNext()) {
            String nextName = in.nextName();
            if ("success_status".equals(nextName)) {
                boolean statusValue = in.nextBoolean();
                builder.successStatus(statusValue);
            } else if ("version".equals(nextName)) {
                int version = in.nextInt();
                builder.version(version);
            } else if ("operation_description".equals(nextName)) {
                if (in.peek() != JsonToken.STRING) {
                    // non-string description is consumed and replaced by an empty one
                    in.skipValue();
                    builder.operationDescription("");
                } else {
                    String description = in.nextString();
                    builder.operationDescription(description);
                }
            } else if ("broker_address".equals(nextName)) {
                // A JSON null in this or any of the following string fields makes nextString
                // throw, which fails the whole response.
                String broker = in.nextString();
                builder.brokerAddress(broker);
            } else if ("username".equals(nextName)) {
                String userName = in.nextString();
                builder.username(userName);
            } else if ("password".equals(nextName)) {
                String password = in.nextString();
                builder.password(password);
            } else if ("lw_message".equals(nextName)) {
                String lastWillMessage = in.nextString();
                builder.lwMessage(lastWillMessage);
            } else if ("client_id".equals(nextName)) {
                String clientId = in.nextString();
                builder.clientId(clientId);
            } else if ("inbox".equals(nextName)) {
                // The value must be a JSON array; anything else makes beginArray throw.
                readInbox(builder, in);
            } else {
                in.skipValue();
            }
        }

        in.endObject();

        return builder.build();
    }

    private void readInbox(ConnectResponse.ConnectResponseBuilder builder, JsonReader in) throws IOException {
        final MessageCodec codec = codecProvider.getCodec();
        final List<InboxItem> inboxMessages = new ArrayList<>();

        in.beginArray();
        readMessages(in, codec, inboxMessages);
        in.endArray();

        builder.inbox(inboxMessages);
    }

    private void readMessages(JsonReader in, MessageCodec codec, List<InboxItem> inboxMessages) throws IOException {
        while (in.hasNext()) {
            // MessageV0Codec and MessageV1Codec parse each entry whole and return null on failure.
            // A malformed entry is therefore consumed and skipped, and the loop goes on to the
            // next one.
            final Message2 msg = codec.readMessage(in);
            if (msg != null) {
                inboxMessages.add(msg);
            }
        }
    }
}
