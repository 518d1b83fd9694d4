/*
 * Builds one Gson with all of the connector's custom serializers and adapters registered, and
 * hands it to a version 0 codec and a version 1 codec, which share it. getCodec then returns the
 * codec that matches the version fixed at construction. The constructor accepts any int, but for
 * versions other than 0 and 1 every call to getCodec throws IllegalArgumentException.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.MessageCodec;
import com.lanravia.rtmq.connector.model.actions.Request2;
import com.lanravia.rtmq.connector.model.actions.Response2;
import com.lanravia.rtmq.connector.model.connect.ConnectParams;
import com.lanravia.rtmq.connector.model.connect.ConnectRequest;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.MessageV0;
import com.lanravia.rtmq.connector.model.message.MessageV1;
import com.lanravia.rtmq.connector.model.message.SystemMessage;

public class GsonCodecProvider implements CodecProvider {
    private final int version;
    private GsonCodec v0Codec;
    private GsonCodec v1Codec;
    private final Gson gson;

    /**
     * Create new GsonCoder for serializing/deserializing objects
     *
     * @param version The RTMQ version (currently 0 and 1)
     */
    public GsonCodecProvider(int version) {
        this.version = version;

        final GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter binds each adapter to that exact class, so subclasses of these types
        // fall back to Gson's default handling.
        builder.registerTypeAdapter(ConnectRequest.class, new RequestSerializer());
        builder.registerTypeAdapter(ConnectParams.class, new ConnectParamsSerializer());
        builder.registerTypeAdapter(MessageV0.class, new MessageV0Adapter());
        builder.registerTypeAdapter(MessageV1.class, new MessageV1Adapter());
        builder.registerTypeAdapter(SystemMessage.class, new SystemMessageAdapter());
        // Passing this here works only because the adapter defers getCodec to read time; at this
        // point v0Codec and v1Codec are still null.
        builder.registerTypeAdapter(ConnectResponse.class, new ConnectResponseAdapter(this));
        builder.registerTypeAdapter(Response2.class, new ActionDeserializer());
        builder.registerTypeAdapter(Request2.class, new ActionSerializer());
        this.gson = builder.create();
        // Must follow create(), since both codecs are given this Gson.
        initCodecs();
    }

    private void initCodecs() {
        this.v0Codec = new MessageV0Codec();
        this.v0Codec.setGson(gson);
        this.v1Codec = new MessageV1Codec();
        this.v1Codec.setGson(gson);
    }

    @Override
    public MessageCodec getCodec() {
        switch (version) {
            case 0:
                return v0Codec;

            case 1:
                return v1Codec;
        }
        throw new IllegalArgumentException("invalid version: " + version);
    }
}
