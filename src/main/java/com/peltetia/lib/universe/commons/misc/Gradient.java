/*
 * A BackgroundColor holding an orientation string, a list of Colors and an optional corner radius;
 * each JSON field is read under a short key or its long alternate, such as "c" or "colors".
 */
package com.peltetia.lib.universe.commons.misc;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@AutoValue
public abstract class Gradient extends BackgroundColor {

    @SerializedName(value = "o", alternate = "orientation")
    public abstract String getOrientation();

    @SerializedName(value = "c", alternate = "colors")
    public abstract ArrayList<Color> getColors();

    @SerializedName(value = "cro", alternate = "corners_radius")
    public abstract Float getCornersRadius();

    public static TypeAdapter<Gradient> typeAdapter(final Gson gson) {
        return adapter(new $AutoValue_Gradient.TypeAdapter(gson));
    }
}
