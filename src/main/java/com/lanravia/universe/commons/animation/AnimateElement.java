/*
 * Declares an element whose rendered view is its animation view, pairing a wrapped element with a
 * start view. Its Gson adapter is built with the element default flags applied.
 */
package com.lanravia.universe.commons.animation;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;

public abstract class AnimateElement extends Element {

    @Override
    public ElementView getElementView() {
        return getAnimation();
    }

    public abstract StartView getStartView();

    public abstract AnimateElementView getAnimation();

    /**
     * Gson reads this field from the short key "e" or the longer "element".
     */
    @SerializedName(value = "e", alternate = "element")
    public abstract Element getElement();

    public static TypeAdapter<AnimateElement> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new AnimateElementTypeAdapter(gson));
    }
}
