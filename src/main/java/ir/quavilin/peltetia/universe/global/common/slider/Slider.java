package ir.quavilin.peltetia.universe.global.common.slider;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.global.common.infinite.Infinite;
import ir.quavilin.peltetia.universe.global.list.ListItem;
import ir.quavilin.peltetia.universe.global.list.Selectable;

@AutoValue
public abstract class Slider extends Infinite implements ListItem, Selectable {

    /**
     * Slider JSON is always parsed through the generated adapter wrapped by Element.wrapAdapter.
     */
    public static TypeAdapter<Slider> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Slider.SliderTypeAdapter(gson));
    }

    @SerializedName("sh")
    public abstract boolean getShowHeader();

    @SerializedName("d")
    public abstract Dimension getDimension();

    @SerializedName("sd")
    public abstract long getSwipeDuration();

    @SerializedName("hs")
    public abstract int getHeightStyle();

    // a height style of 0 means none was given, so the pager's default is used
    public int getHeightStyleOrDefault() {
        if (getHeightStyle() == 0) {
            return AutoSwipeViewPager.HeightStyle.getDefault();
        } else {
            return getHeightStyle();
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getSpanSize(int position, int totalSpanSize) {
        // With a header this returns totalSpanSize, e.g. 4 total spans gives 4 at any position;
        // without a header it returns 0.
        return getHeader() == null ? 0 : totalSpanSize;
    }

    public int getSpanCount(int totalSpanSize) {
        return 0;
    }
}
