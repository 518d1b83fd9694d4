/*
 * Parcelable padding on four sides, read from JSON with the short keys l, t, r and b or the full
 * side names. JustifiedTextView treats the values as dp. Its Gson adapter is returned without
 * Element wrapping.
 */
package com.lanravia.universe.text;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Padding implements Parcelable {

    @SerializedName(value = "l", alternate = "left")
    abstract public int getLeft();

    @SerializedName(value = "t", alternate = "top")
    abstract public int getTop();

    @SerializedName(value = "r", alternate = "right")
    abstract public int getRight();

    @SerializedName(value = "b", alternate = "bottom")
    abstract public int getBottom();

    public static TypeAdapter<Padding> typeAdapter(Gson gson) {
        return new PaddingTypeAdapter(gson);
    }

}
