/*
 * Declares the Text2Logo element, which adds two text parts and an icon to the common Element
 * properties. Gson writes short keys such as "t1" and also accepts the long names on input, and
 * the builder inherits its shared setters from ElementBuilder.
 */
package com.peltetia.lib.universe.text.text2logo;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

@AutoValue
public abstract class Text2Logo extends Element {

    @SerializedName(value = "t1", alternate = "text1")
    public abstract Text getText1();

    @SerializedName(value = "t2", alternate = "text2")
    public abstract Text getText2();

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    public static TypeAdapter<Text2Logo> typeAdapter(Gson gson) {
        // The per-class Gson adapter is passed through Element.applyDefaultFlags before Gson
        // receives it.
        return Element.applyDefaultFlags(new $AutoValue_Text2Logo.Text2LogoTypeAdapter(gson));
    }

        public abstract Text2LogoBuilder toBuilder();

    @AutoValue.Builder
    public static abstract class Text2LogoBuilder extends ElementBuilder<Text2LogoBuilder, Text2Logo> {

    }
}
