/*
 * Declares the image element type, whose url, dimension and backColor getters map to short JSON
 * keys, and a Basic variant whose Gson adapter is built with shared default flags and an element
 * atom.
 */
package ir.quavilin.peltetia.universe.global.common.image;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.UniverseAtoms;

public abstract class Image extends Element {

    @AutoValue
    public static abstract class Basic extends Image {
        /**
         * A missing or null atom in the input JSON reads as UniverseAtoms.element.
         */
        public static TypeAdapter<Basic> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_Image_Basic.BasicTypeAdapter(gson))
                    .setDefaultAtom(UniverseAtoms.element);
        }
    }

    @SerializedName("u")
    public abstract String getUrl();

    @SerializedName("d")
    public abstract Dimension getDimension();

    @SerializedName("bc")
    public abstract String getBackColor();
}
