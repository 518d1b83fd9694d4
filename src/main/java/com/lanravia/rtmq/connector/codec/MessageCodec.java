/*
 * Declares JSON handling for the connector. It parses connect responses, action responses, system
 * messages and messages from strings, reads a single message from a positioned stream, and turns
 * any object into JSON.
 */
package com.lanravia.rtmq.connector.codec;

import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.actions.Response2;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.Message2;
import com.lanravia.rtmq.connector.model.message.SystemMessage;

/**
 * Codec for handling RTMQ {@link Message2} encoding and decoding
 */
public interface MessageCodec {
    ConnectResponse parseConnectResponse(String json);

    String toJson(Object message);

    <T> Response2<T> parseAction(String json);

    SystemMessage parseSystemMessage(String json);

    Message2 parseMessage(String json);

    Message2 readMessage(JsonReader jsonReader);
}
