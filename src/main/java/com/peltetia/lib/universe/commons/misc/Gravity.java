/*
 * Horizontal and vertical gravity strings, read from JSON under short keys or their long
 * alternates; typeAdapter returns the generated Gson adapter directly.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

@AutoValue
public abstract class Gravity implements Parcelable {

    @SerializedName(value = "hg", alternate = "horizontal_gravity")
    public abstract String getHorizontalGravity();

    @SerializedName(value = "vg", alternate = "vertical_gravity")
    public abstract String getVerticalGravity();

    public static TypeAdapter<Gravity> typeAdapter(final Gson gson) {
        return new $AutoValue_Gravity.TypeAdapter(gson);
    }

    public static class GravityDeserializer<T extends Gravity> implements JsonDeserializer {
        @Override
        public T deserialize(final JsonElement json, final Type typeOfT,
                             final JsonDeserializationContext context) {
            // Hands the element back to the context as Gravity.class, so it is parsed as a Gravity
            // whatever typeOfT was requested.
            return context.deserialize(json, Gravity.class);
        }
    }
}
