/*
 * An immutable width and height pair that Gson reads from the short keys "w"/"h" or the long keys
 * "width"/"height", and that can travel in a Parcel; create builds the generated parcelable
 * subclass.
 */
package com.lanravia.universe.image;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class Dimension implements Parcelable {

    @SerializedName(value = "w", alternate = "width")
    public abstract int width();

    @SerializedName(value = "h", alternate = "height")
    public abstract int height();

    /**
     * There is no range check, so zero or negative values are stored as given.
     */
    public static Dimension create(final int width, final int height) {
        return new AutoValue_Dimension(width, height);
    }

    public static TypeAdapter<Dimension> typeAdapter(Gson gson) {
        return new DimensionTypeAdapter(gson);
    }

}
