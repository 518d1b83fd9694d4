/*
 * Element that also carries an icon and an optional list of MenuItem entries. OptionBinder shows
 * the icon and, on a click, either runs the option's target or offers the items in a popup.
 */
package com.peltetia.lib.universe.conductor.option;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

@AutoValue
public abstract class Option extends Element {

    /**
     * Same pattern as MenuItem: the OptionTypeAdapter is passed through Element.applyDefaultFlags
     * before it is returned.
     */
    public static TypeAdapter<Option> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Option.OptionTypeAdapter(gson));
    }

    @SerializedName(value = "i", alternate = {"icon"})
    public abstract Image getIcon();

    /**
     * Null items make a click perform the option's own target, while a non-null list, even an
     * empty one, opens a popup instead.
     */
    @SerializedName(value = "it", alternate = {"items"})
    public abstract List<MenuItem> getItems();

}
