/*
 * Immutable text element that adds stroke color, corner radius and stroke width to the properties
 * inherited from IText. Annotations give each new property a short JSON key and a long alternate,
 * which match the keys handled by the generated Gson adapter, and a builder sets the same three
 * values.
 */
package com.peltetia.lib.universe.text.drawabletext;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.IText;

@AutoValue
public abstract class DrawableText extends IText {

    /**
     * These key pairs must stay in step with the switch cases and names used by
     * $AutoValue_DrawableText.DrawableTextTypeAdapter, which reads and writes the JSON itself.
     */
    @SerializedName(value = "st", alternate = "stroke_color")
    public abstract Color getStrokeColor();

    @SerializedName(value = "cr", alternate = "corner_radius")
    public abstract Float getCornerRadius();

    @SerializedName(value = "sw", alternate = "stroke_width")
    public abstract Integer getStrokeWidth();

    /**
     * toElementBuilder delegates here so generic Element code can obtain a builder of the concrete type.
     */
    public abstract DrawableTextBuilder toBuilder();

    /**
     * Creates the generated adapter for this Gson instance and returns whatever
     * Element.applyDefaultFlags gives back for it; the adapter's only configurable default is the
     * flags value.
     */
    public static TypeAdapter<DrawableText> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_DrawableText.DrawableTextTypeAdapter(gson));
    }

    @AutoValue.Builder
    public abstract static class DrawableTextBuilder extends IText.ITextBuilder<DrawableText.DrawableTextBuilder, DrawableText> {

        public abstract DrawableTextBuilder setStrokeColor(Color strokeColor);

        public abstract DrawableTextBuilder setCornerRadius(Float cornerRadius);

        public abstract DrawableTextBuilder setStrokeWidth(Integer strokeWidth);
    }

    @Override
    public Element.ElementBuilder toElementBuilder() {
        return this.toBuilder();
    }
}
