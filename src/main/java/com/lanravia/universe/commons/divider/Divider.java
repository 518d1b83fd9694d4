/*
 * Declares a colored divider element that renders through its divider view. Its Gson adapter is
 * wrapped with the element default flags.
 */
package com.lanravia.universe.commons.divider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class Divider extends Element {

    @Override
    public ElementView getElementView() {
        return getDividerView();
    }

    /**
     * Gson accepts either the short key "c" or "color" for this field.
     */
    @SerializedName(value = "c", alternate = "color")
    public abstract Color getColor();

    public abstract DividerView getDividerView();

    public static TypeAdapter<Divider> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new DividerTypeAdapter(gson));
    }

}
