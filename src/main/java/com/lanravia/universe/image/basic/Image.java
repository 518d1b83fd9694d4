/*
 * The image element model: it adds a fit type, url, colours, a dimension, a tint and a transform
 * to Element, and Gson reads each one from a short or a long JSON key. The view-side attributes
 * serve as the element view, and typeAdapter fills in defaults for anything JSON leaves out.
 */
package com.lanravia.universe.image.basic;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.CreatorRegistry;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.image.Dimension;
import com.lanravia.universe.image.ImageFitter;

@AutoValue
public abstract class Image extends Element {
    @SerializedName(value = "f", alternate = "fit_type")
    public abstract ImageFitter getFitType();

    @SerializedName(value = "u", alternate = "url")
    public abstract String getUrl();

    @SerializedName(value = "c", alternate = "color")
    public abstract Color getColor();

    @SerializedName(value = "b", alternate = "background")
    public abstract Color getBackground();

    @SerializedName(value = "d", alternate = "dimension")
    public abstract Dimension getDimension();

    @SerializedName(value = "ti", alternate = "tint")
    public abstract Color getTint();

    /**
     * The transform is a boxed Integer and may be null, which is why the parcel writes a presence
     * marker before it.
     */
    @SerializedName(value = "tr", alternate = "transform")
    public abstract Integer getTransform();

    public abstract ImageAttributes getAttributes();

    @Override
    public ElementView getElementView() {
        return getAttributes();
    }

    /**
     * This adds the default flags, the atom registered under "Image", and UNDEFINED as the fit
     * type, so a parsed image is not left without these values.
     */
    public static TypeAdapter<Image> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new ImageTypeAdapter(gson))
                .setDefaultAtom(CreatorRegistry.get("Image"))
                .setDefaultFitType(ImageFitter.UNDEFINED);
    }
}
