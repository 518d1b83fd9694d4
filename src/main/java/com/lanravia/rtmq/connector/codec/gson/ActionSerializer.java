/*
 * Writes a Request2 as a JSON object with the action name under a, the request id under i and the
 * string parameters as a nested object under p.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.actions.Request2;

import java.lang.reflect.Type;
import java.util.Map;

public class ActionSerializer implements JsonSerializer<Request2> {
    @Override
    public JsonElement serialize(Request2 request, Type type, JsonSerializationContext jsonSerializationContext) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("a", request.getActionName());
        jsonObject.addProperty("i", request.getRequestId());

        final JsonObject params = new JsonObject();
        // Example: params {k=v} give "p":{"k":"v"}, and an empty map still writes "p":{}.
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            params.addProperty(param.getKey(), param.getValue());
        }

        jsonObject.add("p", params);
        return jsonObject;
    }
}
