/*
 * Adds an icon, a back color and a border color to the shared tab shape, each mapped to a short
 * JSON key.
 */
package com.lanravia.universe.division.tab.basic;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.division.tab.Tab;
import com.lanravia.universe.image.basic.Image;

public abstract class BasicTab extends Tab {

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    @SerializedName(value = "bc", alternate = "back_color")
    public abstract Color getBackColor();

    /**
     * Here the border takes the key b, which the other element types use for back color; back
     * color is bc in this type.
     */
    @SerializedName(value = "b", alternate = "border")
    public abstract Color getBorder();

}
