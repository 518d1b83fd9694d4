/*
 * Base type for a background that is either a BackColor or a Gradient, with Gson hooks to write
 * and read it. Writing uses the value's runtime class, and reading picks the subclass by
 * inspecting the JSON text.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

public abstract class BackgroundColor implements Parcelable {
    protected static <T extends TypeAdapter<? extends BackgroundColor>> T adapter(final T typeAdapter) {
        return typeAdapter;
    }

    public static class BackgroundColorSerializer<T extends BackgroundColor> implements JsonSerializer<T> {
        @Override
        public JsonElement serialize(final T src, final Type typeOfSrc, final JsonSerializationContext context) {
            // Passing src.getClass() rather than typeOfSrc makes Gson write the concrete
            // subclass's fields.
            return context.serialize(src, src.getClass());
        }
    }

    public static class BackgroundColorDeserializer<T extends BackgroundColor> implements JsonDeserializer {
        @Override
        public T deserialize(final JsonElement json, final Type typeOfT,
                             final JsonDeserializationContext context) {
            // Any JSON whose text contains "hex" anywhere, as a key or inside a value, becomes a
            // BackColor; everything else, even an empty object, becomes a Gradient.
            if (json.toString().contains("hex")) {
                return context.deserialize(json, BackColor.class);
            }
            return context.deserialize(json, Gradient.class);
        }
    }
}
