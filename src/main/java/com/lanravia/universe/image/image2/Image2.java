/*
 * An element that holds two Image children and a target, each read from a short or long JSON key,
 * with its attributes serving as its element view.
 */
package com.lanravia.universe.image.image2;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.image.basic.Image;

@AutoValue
public abstract class Image2 extends Element {

    /**
     * Element's target is declared again here so that it gets the JSON keys "t" and "target".
     */
    @Override
    @SerializedName(value = "t", alternate = "target")
    public abstract Element getTarget();

    @SerializedName(value = "i1", alternate = "image1")
    public abstract Image getImage1();

    @SerializedName(value = "i2", alternate = "image2")
    public abstract Image getImage2();

    public abstract Image2Attributes getAttributes();

    @Override
    public ElementView getElementView() {
        return getAttributes();
    }

    /**
     * Only the default flags are added; unlike Image, no default atom is set.
     */
    public static TypeAdapter<Image2> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new Image2TypeAdapter(gson));
    }
}
