package com.lanravia.rtmq.connector.codec;

import com.google.gson.stream.JsonReader;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;
import com.lanravia.rtmq.connector.model.connect.ConnectResponse;
import com.lanravia.rtmq.connector.model.message.Message;
import com.lanravia.rtmq.connector.model.message.SystemMessage;

/**
 * Codec for handling RTMQ {@link Message} encoding and decoding
 */
public interface MessageCodec {
    /**
     * Implementations in this package return null instead of throwing when the input cannot be
     * parsed.
     */
    ConnectResponse parseConnectResponse(String json);

    String toJson(Object message);

    <T> ActionResponse<T> parseAction(String json);

    SystemMessage parseSystemMessage(String json);

    Message parseMessage(String json);

    /**
     * Reads one message from a reader already positioned inside a larger document, such as an
     * inbox array.
     */
    Message readMessage(JsonReader jsonReader);
}
