/*
 * Gson deserializer that reads the integer "t" field of a static-data JSON object, picks the
 * matching StaticData subclass, and hands the whole object back to the Gson context to parse as
 * that class.
 */
package ir.quavilin.peltetia.app.util;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.peltetia.lib.smartutils.data.StaticData;

import ir.quavilin.peltetia.base.AppConfig;
import ir.quavilin.peltetia.base.CheckpointData;
import ir.quavilin.peltetia.billing.model.GatewaysData;

import java.lang.reflect.Type;

public class StaticDataDeserializer implements JsonDeserializer<StaticData> {

    public static String tag = "StaticDataDeserializer";

    @Override
    public StaticData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return deserializeByType(json, typeOfT, context);
    }

    /**
     * Example: {"t":2,...} becomes GatewaysData. A "t" value outside 1 to 3 returns null. If "t"
     * is missing, get returns null and getAsInt throws.
     */
    public StaticData deserializeByType(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // the "t" field selects the concrete static data type
        switch (json.getAsJsonObject().get("t").getAsInt()) {
                case 1:
                    Log.d(tag, "deserialize: json="+json);
                    return context.deserialize(json, CheckpointData.class);
                case 2:
                    return context.deserialize(json, GatewaysData.class);
                case 3:
                    return context.deserialize(json, AppConfig.class);
        }
        return null;
    }
}
