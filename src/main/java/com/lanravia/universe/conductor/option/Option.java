/*
 * Element carrying an icon and a list of MenuItem entries, both mapped to short JSON keys with
 * long alternates, plus a factory for its Gson adapter with default flags set.
 */
package com.lanravia.universe.conductor.option;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.image.basic.Image;

import java.util.List;

public abstract class Option extends Element {

    public static TypeAdapter<Option> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new OptionAdapter(gson));
    }

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    @SerializedName(value = "it", alternate = "items")
    public abstract List<MenuItem> getItems();
}
