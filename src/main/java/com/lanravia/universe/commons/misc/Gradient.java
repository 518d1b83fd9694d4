/*
 * Background that is a gradient over a list of colors, with an orientation string and an optional
 * corner radius, read from JSON through its Gson adapter.
 */
package com.lanravia.universe.commons.misc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class Gradient extends BackgroundColor {

    @SerializedName(value = "c", alternate = "colors")
    public abstract ArrayList<Color> getColors();

    @SerializedName(value = "o", alternate = "orientation")
    public abstract String getOrientation();

    /**
     * Boxed Float, so the radius can be null when it is not set.
     */
    @SerializedName(value = "cro", alternate = "corners_radius")
    public abstract Float getCornersRadius();

    public static TypeAdapter<Gradient> typeAdapter(Gson gson) {
        return asAdapter(new GradientTypeAdapter(gson));
    }

}
