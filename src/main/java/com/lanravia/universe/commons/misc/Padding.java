/*
 * Parcelable four-sided padding in ints, read from JSON with short keys (l, t, r, b) or full
 * names.
 */
package com.lanravia.universe.commons.misc;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Padding implements Parcelable {

    @SerializedName(value = "l", alternate = "left")
    public abstract int getLeft();

    @SerializedName(value = "t", alternate = "top")
    public abstract int getTop();

    @SerializedName(value = "r", alternate = "right")
    public abstract int getRight();

    @SerializedName(value = "b", alternate = "bottom")
    public abstract int getBottom();

    /**
     * Unlike the element adapters, this adapter is returned directly, without the default-flags
     * wrapper.
     */
    public static TypeAdapter<Padding> typeAdapter(Gson gson) {
        return new PaddingTypeAdapter(gson);
    }
}
