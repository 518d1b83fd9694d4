/*
 * Writes ConnectParams as a flat JSON object with the keys v (version), api_token, di (device id)
 * and w. It is registered in the same Gson, so the context reaches it whenever a ConnectParams is
 * serialized.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lanravia.rtmq.connector.model.connect.ConnectParams;

import java.lang.reflect.Type;

public class ConnectParamsSerializer implements JsonSerializer<ConnectParams> {

    @Override
    public JsonElement serialize(ConnectParams src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("v", src.getVersion());
        jsonObject.addProperty("api_token", src.getApiToken());
        jsonObject.addProperty("di", src.getDeviceId());
        jsonObject.addProperty("w", src.isW());
        return jsonObject;
    }

}
