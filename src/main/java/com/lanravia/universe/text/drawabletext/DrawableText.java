/*
 * Declares a text element that adds a stroke color, corner radius and stroke width to the
 * inherited text fields, and supplies the Gson adapter that converts it to and from JSON.
 */
package com.lanravia.universe.text.drawabletext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.text.IText;

public abstract class DrawableText extends IText {

    public static TypeAdapter<DrawableText> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new DrawableTextTypeAdapter(gson));
    }

    /**
     * Gson writes the short key and also accepts the long one when reading.
     */
    @SerializedName(value = "st", alternate = "stroke_color")
    public abstract Color getStrokeColor();

    @SerializedName(value = "cr", alternate = "corner_radius")
    public abstract Float getCornerRadius();

    @SerializedName(value = "sw", alternate = "stroke_width")
    public abstract Integer getStrokeWidth();
}
