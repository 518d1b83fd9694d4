package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanravia.rtmq.connector.model.actions.Action;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;

import java.lang.reflect.Type;

/**
 * Fields "a" and "i" are required and throw when absent; all other fields fall back to defaults.
 */
public class ActionDeserializer implements JsonDeserializer<ActionResponse> {
    @Override
    public ActionResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        final JsonObject obj = jsonElement.k();
        final String action = readAction(obj);
        final int code = readOptionalInt(obj);
        final int id = readId(obj);
        final boolean success = readFlag(obj);
        final String msg = readOptionalString(obj);
        final Object data = readPayload(jsonDeserializationContext, action, obj);
        return new ActionResponse<>(success, action, code, id, msg, data);
    }

    private int readOptionalInt(JsonObject obj) {
        final JsonElement ele = obj.a("c");
        if (ele == null || ele.j()) {
            // Returns -1 both when "c" is absent and when it is not a primitive, so -1 means "no
            // code" to callers.
            return -1;
        }

        if (!ele.i()) {
            return -1;
        }

        // A primitive that is not numeric, such as a string, can still throw here.
        return ele.e();
    }

    private String readAction(JsonObject obj) {
        final JsonElement actionEle = obj.a("a");
        if (actionEle == null || actionEle.j() || !actionEle.i()) {
            throw new JsonParseException("action field is not set, or is not JSON string");
        }
        return actionEle.b();
    }

    private int readId(JsonObject obj) {
        final JsonElement idEle = obj.a("i");
        if (idEle == null || idEle.j() || !idEle.i()) {
            throw new JsonParseException("id field is not set or is not a primitive int JSON element");
        }

        return idEle.e();
    }

    private boolean readFlag(JsonObject obj) {
        final JsonElement statusEle = obj.a("s");
        // A missing or non-primitive "s" counts as failure instead of throwing.
        return !(statusEle == null || statusEle.j() || !statusEle.i()) && statusEle.f();
    }

    private String readOptionalString(JsonObject obj) {
        final JsonElement msgEle = obj.a("m");
        if (msgEle == null || msgEle.j() || !msgEle.i()) {
            return "";
        }
        return msgEle.b();
    }

    private Object readPayload(JsonDeserializationContext ctx, String action, JsonObject obj) {
        final JsonElement dataEle = obj.a("d");
        // Only an object-valued "d" is decoded; its target type is chosen from the action name, so
        // an unknown action name decides whether this call fails.
        if (dataEle != null && dataEle.h()) {
            return ctx.deserialize(dataEle.k(), Action.map(action).type());
        }
        // A missing "d", or an array or primitive one, yields null data.
        return null;
    }
}
