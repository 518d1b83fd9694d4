/*
 * Four integer sides of a padding, Parcelable and read from JSON under one-letter keys or the full
 * side names, such as "l" or "left"; typeAdapter gives Gson the generated adapter.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Padding implements Parcelable {

    @SerializedName(value = "l", alternate = "left")
    public abstract int getLeft();

    @SerializedName(value = "t", alternate = "top")
    public abstract int getTop();

    @SerializedName(value = "r", alternate = "right")
    public abstract int getRight();

    @SerializedName(value = "b", alternate = "bottom")
    public abstract int getBottom();

    public static TypeAdapter<Padding> typeAdapter(final Gson gson) {
        return new $AutoValue_Padding.TypeAdapter(gson);
    }
}
