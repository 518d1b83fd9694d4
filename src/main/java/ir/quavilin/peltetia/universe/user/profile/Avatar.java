/*
 * Defines a profile avatar as an Element that carries one wrapped text value, read from the JSON
 * key "u", and supplies the Gson adapter used to parse it.
 */
package ir.quavilin.peltetia.universe.user.profile;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class Avatar extends Element {

    /**
     * Builds the adapter and then passes it through Element.applyDefaultFlags and
     * setDefaultAtom(UniverseAtoms.element), in that order.
     */
    public static TypeAdapter<Avatar> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Avatar.AvatarTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
    }

    @SerializedName("u")
    public abstract ElementWrapper<TextElement.Basic> getUser();
}
