package ir.quavilin.peltetia.imagepicker;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class ConductorElement extends Element {

    /**
     * The generated adapter is wrapped by Element.applyDefaultFlags before it is handed to Gson, rather
     * than being returned directly.
     */
    public static TypeAdapter<ConductorElement> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_ConductorElement.ConductorElementTypeAdapter(gson));
    }

}
