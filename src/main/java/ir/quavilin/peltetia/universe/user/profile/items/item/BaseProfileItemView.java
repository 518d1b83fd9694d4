/*
 * Colors a row's background and shows or hides its top and bottom divider lines, using color
 * strings from the bound item. onFinishInflate must run before bind, because bind uses the divider
 * references found there. BaseProfileItem declares the four Gson-mapped style fields that an item
 * bound to this view must supply.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.android.iranapp.R;

public class BaseProfileItemView<Item extends BaseProfileItemView.BaseProfileItem> extends RtlRelativeLayout implements ViewHolder<Item> {

    View topDivider;
    View bottomDivider;

    public BaseProfileItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topDivider = findViewById(R.id.topDivider);
        bottomDivider = findViewById(R.id.bottomDivider);
    }

    @Override
    public void bind(Item item) {
        // A null item is ignored, and the view keeps whatever it last displayed.
        if (item == null) return;


        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // divider color is parsed even when the divider will be hidden, so a bad value fails here
        // in either case.
        setDividerVisibility(topDivider, item.topDividerVisible(), Color.parseColor(item.dividerColor()));
        setDividerVisibility(bottomDivider, item.bottomDividerVisible(), Color.parseColor(item.dividerColor()));
        setBackgroundColor(Color.parseColor(item.backgroundColor()));
    }

    /**
     * The color is applied only to a visible divider. GONE removes the divider from layout
     * entirely instead of leaving an empty gap.
     */
    private void setDividerVisibility(View divider, boolean visible , int dividerColor) {
        if (visible) {
            divider.setBackgroundColor(dividerColor);
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Gson maps the JSON keys dc, td, bd and bc to these four accessors.
     */
    public static abstract class BaseProfileItem extends Element {
        @SerializedName(value = "dc")
        public abstract String dividerColor();

        @SerializedName(value = "td")
        public abstract boolean topDividerVisible();

        @SerializedName(value = "bd")
        public abstract boolean bottomDividerVisible();

        @SerializedName(value = "bc")
        public abstract String backgroundColor();

    }

}
