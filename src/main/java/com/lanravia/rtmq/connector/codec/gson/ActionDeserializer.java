/*
 * Turns an action response JSON object into a Response2 by reading the short keys a (action), i
 * (id), s (success), c (code), m (message) and d (payload). The action and the id are required:
 * when either is absent, null or not primitive, it throws JsonParseException. The other keys fall
 * back to defaults. The payload is deserialized into the type that Action.map gives for the action
 * name, so one registered deserializer serves every action.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanravia.rtmq.connector.model.actions.Action;
import com.lanravia.rtmq.connector.model.actions.Response2;

import java.lang.reflect.Type;

public class ActionDeserializer implements JsonDeserializer<Response2> {
    @Override
    public Response2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        final JsonObject obj = jsonElement.getAsJsonObject();
        final String action = readAction(obj);
        final int code = readOptionalInt(obj);
        final int id = readId(obj);
        final boolean success = readFlag(obj);
        final String msg = readOptionalString(obj);
        final Object data = readPayload(jsonDeserializationContext, action, obj);
        return new Response2<>(success, action, code, id, msg, data);
    }

    /**
     * Returns -1 when c is missing, JSON null, an array or an object.
     */
    private int readOptionalInt(JsonObject obj) {
        final JsonElement ele = obj.get("c");
        if (ele == null || ele.isJsonNull()) {
            return -1;
        }

        if (!ele.isJsonPrimitive()) {
            return -1;
        }

        return ele.getAsInt();
    }

    private String readAction(JsonObject obj) {
        final JsonElement actionEle = obj.get("a");
        if (actionEle == null || actionEle.isJsonNull() || !actionEle.isJsonPrimitive()) {
            throw new JsonParseException("action field is not set, or is not JSON string");
        }
        return actionEle.getAsString();
    }

    private int readId(JsonObject obj) {
        final JsonElement idEle = obj.get("i");
        if (idEle == null || idEle.isJsonNull() || !idEle.isJsonPrimitive()) {
            throw new JsonParseException("id field is not set or is not a primitive int JSON element");
        }

        return idEle.getAsInt();
    }

    /**
     * False unless s is present and is a primitive whose getAsBoolean is true.
     */
    private boolean readFlag(JsonObject obj) {
        final JsonElement statusEle = obj.get("s");
        return !(statusEle == null || statusEle.isJsonNull() || !statusEle.isJsonPrimitive()) && statusEle.getAsBoolean();
    }

    private String readOptionalString(JsonObject obj) {
        final JsonElement msgEle = obj.get("m");
        if (msgEle == null || msgEle.isJsonNull() || !msgEle.isJsonPrimitive()) {
            return "";
        }
        return msgEle.getAsString();
    }

    /**
     * Action.map is consulted only when d is a JSON object. A missing d, or an array or primitive
     * there, gives null data without looking up the action.
     */
    private Object readPayload(JsonDeserializationContext ctx, String action, JsonObject obj) {
        final JsonElement dataEle = obj.get("d");
        if (dataEle != null && dataEle.isJsonObject()) {
            return ctx.deserialize(dataEle.getAsJsonObject(), Action.map(action).type());
        }
        return null;
    }
}
