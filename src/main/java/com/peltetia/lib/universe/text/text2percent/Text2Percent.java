/*
 * Declares an element holding two texts and an optional percent for the first text, whose JSON
 * keys accept either a short name or a long alternate, e.g. "t1" or "text1".
 */
package com.peltetia.lib.universe.text.text2percent;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.Text;

@AutoValue
public abstract class Text2Percent extends Element {
    @Override
    public Element.ElementBuilder toElementBuilder() {
        return builder();
    }

    public abstract Text2PercentBuilder builder();

    @SerializedName(value = "t1", alternate = {"text1"})
    public abstract Text getText1();

    @SerializedName(value = "t2", alternate = {"text2"})
    public abstract Text getText2();

    @SerializedName(value = "p1", alternate = {"percent_text1"})
    public abstract Integer getPercentText1();

    /**
     * Wraps the Gson adapter from $AutoValue_Text2Percent with Element.applyDefaultFlags, so JSON
     * parsing of this element goes through that method.
     */
    public static TypeAdapter<Text2Percent> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Text2Percent.Text2PercentTypeAdapter(gson));
    }

    @AutoValue.Builder
    public abstract static class Text2PercentBuilder extends ElementBuilder<Text2PercentBuilder, Text2Percent> {
    }

}
