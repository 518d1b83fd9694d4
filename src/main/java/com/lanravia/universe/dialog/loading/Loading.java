/*
 * Describes a loading element by a back color and two optional switches, one for a card and one
 * for a transparent back, and builds its JSON adapter.
 */
package com.lanravia.universe.dialog.loading;

import com.google.gson.annotations.SerializedName;
import com.google.gson.w;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;

public abstract class Loading extends Element {

    @SerializedName(value = "b", alternate = "back_color")
    public abstract Color getBackColor();

    /**
     * The short keys keep underscores, so h_c is the primary name and has_card is the alternate.
     */
    @SerializedName(value = "h_c", alternate = "has_card")
    public abstract Boolean getHasCard();

    @SerializedName(value = "h_t_b", alternate = "has_transparent_back")
    public abstract Boolean getHasTransparentBack();

    /**
     * Returns a new LoadingTypeAdapter, built from gson and passed through
     * Element.withDefaultFlags.
     */
    public static w<Loading> typeAdapter(com.google.gson.e gson) {
        return Element.withDefaultFlags(new LoadingTypeAdapter(gson));
    }
}
