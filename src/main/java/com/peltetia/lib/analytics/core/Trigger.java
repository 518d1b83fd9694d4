/*
 * Declares the trigger that events are matched on, identified by a string id compared without
 * regard to case. create builds instances, and CLICK is a shared constant. Two JSON forms exist:
 * typeAdapter gives an object with an id key, while TriggerSerializer and TriggerDeserializer
 * write and read the id as a bare string.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

@AutoValue
public abstract class Trigger implements Parcelable {

    public static Trigger create(String id) {
        return new AutoValue_Trigger(id);
    }

    public static TypeAdapter<Trigger> typeAdapter(Gson gson) {
        return new $AutoValue_Trigger.TriggerTypeAdapter(gson);
    }

    /**
     * Created during class initialization; because equals ignores case, Trigger.create("CLICK")
     * equals it.
     */
    public static final Trigger CLICK = Trigger.create("click");

    // Triggers are compared by id, ignoring case.
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof Trigger) {
            // Lower-cases both ids and compares them, so "Click" and "click" are equal; both ids
            // must be non-null.
            return ((Trigger) object).getId().toLowerCase().equals(this.getId().toLowerCase());
        }
        return false;
    }

    public static class TriggerSerializer implements JsonSerializer<Trigger> {

        @Override
        public JsonElement serialize(final Trigger trigger, final Type typeOfSrc, final JsonSerializationContext context) {
            // Emits only the id string; for example, CLICK becomes "click".
            return new JsonPrimitive(trigger.getId());
        }

    }

    public static class TriggerDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            return parseTrigger(json, typeOfT, context);
        }

        public Trigger parseTrigger(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
            // getAsString takes the value of a JSON string primitive, while a JSON object throws,
            // so this pairs with TriggerSerializer's bare-string form rather than the object form.
            return Trigger.create(json.getAsString());
        }

    }

    public abstract String getId();

}
