/*
 * A Text that also carries a nested TextElement.Basic wrapped in ElementWrapper, serialised under
 * v. Its Gson adapter defaults to UniverseAtoms.element as the atom.
 */
package ir.quavilin.peltetia.universe.models;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class TextValue extends Text implements TourIdentity {
    public static TypeAdapter<TextValue> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_TextValue.TextValueTypeAdapter(gson)).setAtom(UniverseAtoms.element);
    }

    @SerializedName("v")
    public abstract ElementWrapper<TextElement.Basic> getSubText();

    /**
     * The adapter reads and writes the v key through this name, so it must keep forwarding to
     * getSubText.
     */
    public ElementWrapper<TextElement.Basic> getWrapper() {
        return getSubText();
    }
}
