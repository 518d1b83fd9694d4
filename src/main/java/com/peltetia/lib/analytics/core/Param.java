/*
 * Declares a key-value analytics parameter with an optional numeric value, plus a factory and the
 * Gson adapter hook. create always leaves the numeric value null, so numeric parameters arise only
 * through other construction paths such as JSON reading.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Param implements Parcelable {

    public static Param create(String key, String value) {
        return new AutoValue_Param(key, value, null);
    }

    /**
     * Returns a new adapter on each call; AnalyticsAdapterFactory calls it when Gson asks for an
     * adapter for a Param type.
     */
    public static TypeAdapter<Param> typeAdapter(Gson gson) {
        return new $AutoValue_Param.ParamTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName(value = "k", alternate = "key")
    public abstract String getKey();

    @com.google.gson.annotations.SerializedName(value = "v", alternate = "value")
    public abstract String getValue();

    @com.google.gson.annotations.SerializedName(value = "vn", alternate = "value_number")
    @Nullable
    public abstract Number getValueNumber();

    /**
     * Marks a property that may hold null; recognised by AutoValue by its simple name.
     */
    @interface Nullable {
    }

}
