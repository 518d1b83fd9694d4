/*
 * Element subtype describing a grid of child elements under key "e" with an item width under "iw".
 * Its Gson adapter is the generated ProfileGridAdapter, passed through Element.applyDefaultFlags.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import java.util.List;

@AutoValue
public abstract class ProfileGrid extends Element {

    @SerializedName(value = "e")
    public abstract List<Element> getList();

    @SerializedName(value = "iw")
    public abstract int getItemWidth();

    public static TypeAdapter<ProfileGrid> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_ProfileGrid.ProfileGridAdapter(gson));
    }
}
