/*
 * Base model for text elements that also expose a tour identity and two colours. Abstract getters
 * serialised as c and sc hold the colours, and getSecondaryColor and getTourDescriptor forward to
 * getSelectedColor and getTourDescription, which the JSON adapters read through.
 */
package ir.quavilin.peltetia.universe.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;

public abstract class Text extends TextElement implements TourIdentity {

    @AutoValue
    public static abstract class Basic extends Text {
        /**
         * Wraps a new TextBasicTypeAdapter with Element.applyDefaultFlags, then calls setAtom with
         * UniverseAtoms.element so that read falls back to that atom when the JSON gives none.
         */
        public static TypeAdapter<Basic> typeAdapter(Gson gson) {
            return Element.applyDefaultFlags(new $AutoValue_Text_Basic.TextBasicTypeAdapter(gson)).setAtom(UniverseAtoms.element);
        }
    }

    @SerializedName("sc")
    public abstract Color getSelectedColor();

    /**
     * The adapters call this name for the sc key, so it must keep returning the same value as
     * getSelectedColor.
     */
    public Color getSecondaryColor() {
        return getSelectedColor();
    }

    public abstract String getTourDescription();

    @Override
    public String getTourDescriptor() {
        return getTourDescription();
    }

    @SerializedName("c")
    public abstract Color getColor();
}
