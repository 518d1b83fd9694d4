/*
 * Element with a text label, read from JSON under "tx" or "text", and a factory for its Gson
 * adapter with default flags applied.
 */
package com.lanravia.universe.conductor.option;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;

public abstract class MenuItem extends Element {

    public static TypeAdapter<MenuItem> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new MenuItemAdapter(gson));
    }

    @SerializedName(value = "tx", alternate = "text")
    public abstract String getText();
}
