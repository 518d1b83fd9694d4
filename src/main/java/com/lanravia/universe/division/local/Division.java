/*
 * Describes a tabbed container: an optional cover element, a list of tabs, the default tab index,
 * flags for fixed tabs, swiping and the indicator, the indicator and back colors, and the tab
 * padding. The view for this element is obtained from builder.
 */
package com.lanravia.universe.division.local;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.division.tab.Tab;

import java.util.List;

public abstract class Division extends Element {

    @SerializedName(value = "c", alternate = "cover")
    public abstract Element getCover();

    @SerializedName(value = "t", alternate = "tabs")
    public abstract List<Tab> getTabs();

    @SerializedName(value = "d", alternate = "default")
    public abstract int getDefault();

    @SerializedName(value = "f", alternate = "fixed")
    public abstract boolean isFixed();

    @SerializedName(value = "s", alternate = "no_swiping")
    public abstract boolean isNoSwiping();

    @SerializedName(value = "ic", alternate = "indicator_color")
    public abstract Color getIndicatorColor();

    @SerializedName(value = "ni", alternate = "no_indicator")
    public abstract boolean isNoIndicator();

    @SerializedName(value = "tp", alternate = "tabs_padding")
    public abstract int getTabsPadding();

    @SerializedName(value = "b", alternate = "back_color")
    public abstract Color getBackColor();

    /**
     * The element's view is whatever builder returns, so a DivisionBuilder has to be an
     * ElementView; each call goes through builder again.
     */
    @Override
    public ElementView getElementView() {
        return builder();
    }

    public abstract DivisionBuilder builder();

}
