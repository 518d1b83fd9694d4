/*
 * Declares an AutoValue Element that adds no fields to the base ones. Its typeAdapter wraps
 * ConductorElementTypeAdapter with Element.withDefaultFlags.
 */
package ir.quavilin.peltetia.conductor;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.core.element.Element;

@AutoValue
public abstract class ConductorElement extends Element {

    public static TypeAdapter<ConductorElement> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new ConductorElementTypeAdapter(gson));
    }

}
