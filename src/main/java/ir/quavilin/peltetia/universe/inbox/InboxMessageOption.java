/*
 * Describes an option attached to an inbox message, with an icon and its own id read from the "iv"
 * and "i" keys.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.common.image.Image;

@AutoValue
public abstract class InboxMessageOption extends Element {

    @SerializedName("iv")
    public abstract Image.Basic getIcon();

    @SerializedName("i")
    public abstract String getOptionId();

    public static TypeAdapter<InboxMessageOption> typeAdapter(Gson gson) {
        // Like InboxModel, the adapter gets the default flags and is tied to
        // UniverseAtoms.element.
        return Element.applyDefaultFlags(new $AutoValue_InboxMessageOption.InboxMessageOptionTypeAdapter(gson)).setAtom(UniverseAtoms.element);
    }
}
