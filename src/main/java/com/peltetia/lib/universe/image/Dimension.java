/*
 * Value type holding a width and height. of() creates instances, and each typeAdapter call returns
 * a new Gson adapter that writes it as "w"/"h" JSON.
 */
package com.peltetia.lib.universe.image;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Dimension implements Parcelable {
    public static Dimension of(int width, int height) {
        return new AutoValue_Dimension(width, height);
    }

    public static TypeAdapter<Dimension> typeAdapter(Gson gson) {
        return new $AutoValue_Dimension.DimensionGsonAdapter(gson);
    }

    @SerializedName(value = "w", alternate = "width")
    public abstract int width();

    @SerializedName(value = "h", alternate = "height")
    public abstract int height();
}
