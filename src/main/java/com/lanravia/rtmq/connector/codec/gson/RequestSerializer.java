/*
 * Writes a ConnectRequest as JSON with request and version always present, plus its parameters in
 * a shape that depends on the version.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.connect.ConnectRequest;

import java.lang.reflect.Type;

public class RequestSerializer implements JsonSerializer<ConnectRequest> {
    @Override
    public JsonElement serialize(ConnectRequest request, Type type, JsonSerializationContext context) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("request", request.getRequest());
        jsonObject.addProperty("version", request.getVersion());

        // Version 0 sends params as a plain string, and version 1 sends parameters as a nested
        // value serialized by the context. Any other version sends neither.
        if (request.getVersion() == 0) {
            jsonObject.addProperty("params", request.getParams());
        } else if (request.getVersion() == 1) {
            jsonObject.add("parameters", context.serialize(request.getParameters()));
        }

        return jsonObject;
    }
}
