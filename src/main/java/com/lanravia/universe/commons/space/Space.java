/*
 * Spacer element read from JSON, giving an optional width and height and optional flags for
 * matching the parent's width or height.
 */
package com.lanravia.universe.commons.space;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;

public abstract class Space extends Element {

    /**
     * Every size and match flag here is boxed, so each may be null when the JSON leaves it out.
     */
    @SerializedName(value = "ws", alternate = "width_space")
    public abstract Integer getWidthSpace();

    @SerializedName(value = "hs", alternate = "height_space")
    public abstract Integer getHeightSpace();

    @SerializedName(value = "mh", alternate = "is_match_height")
    public abstract Boolean isMatchHeight();

    @SerializedName(value = "mw", alternate = "is_match_width")
    public abstract Boolean isMatchWidth();

    /**
     * The adapter is wrapped with the element default flags, like the other element types.
     */
    public static TypeAdapter<Space> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new SpaceTypeAdapter(gson));
    }
}
