/*
 * Tour element value type whose Gson adapter passes through Element.applyDefaultFlags and defaults
 * the atom to UniverseAtoms.element, so JSON without an atom key still deserializes.
 */
package ir.quavilin.peltetia.universe.global.list.tour;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;
import ir.quavilin.peltetia.universe.UniverseAtoms;

@AutoValue
public abstract class TourElementId extends Element {

    public static TypeAdapter<TourElementId> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_TourElementId.TourElementIdTypeAdapter(gson))
                .setDefaultAtom(UniverseAtoms.element);
    }

}
