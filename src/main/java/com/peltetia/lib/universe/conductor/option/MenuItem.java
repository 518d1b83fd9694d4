/*
 * Element with one added text property, used as an entry in an Option's menu.
 */
package com.peltetia.lib.universe.conductor.option;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

@AutoValue
public abstract class MenuItem extends Element {

    /**
     * Returns the generated Gson adapter after passing it through Element.applyDefaultFlags.
     */
    public static TypeAdapter<MenuItem> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_MenuItem.MenuItemTypeAdapter(gson));
    }

    /**
     * Written under tx; text is also accepted when reading.
     */
    @SerializedName(value = "tx", alternate = {"text"})
    public abstract String getText();

}
