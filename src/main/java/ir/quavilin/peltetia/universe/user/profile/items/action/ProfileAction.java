/*
 * Immutable profile action item whose JSON keys come from SerializedName annotations and whose
 * Gson adapter is produced by typeAdapter. Its concrete getters route the base profile item's
 * divider and background accessors, and the TourIdentity descriptor, onto the model's own abstract
 * getters. List views and tour code can then read one value through either the shared interfaces
 * or the model's own names.
 */
package ir.quavilin.peltetia.universe.user.profile.items.action;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;
import ir.quavilin.peltetia.universe.user.profile.items.item.BaseProfileItemView;

@AutoValue
public abstract class ProfileAction extends BaseProfileItemView.BaseProfileItem implements TourIdentity {

    @SerializedName(value = "tde")
    public abstract String getTourDescription();

    /**
     * Satisfies TourIdentity by returning the value parsed from the "tde" key.
     */
    @Override
    public String getTourDescriptor() {
        return getTourDescription();
    }

    @SerializedName(value = "i")
    public abstract Image.Basic getImage();

    @SerializedName(value = "sc")
    public abstract String getStrokeColor();

    @SerializedName(value = "t")
    public abstract String getTitle();

    @SerializedName(value = "tc")
    public abstract String getTitleColor();

    // The generated class keeps the row's divider and background under its own getter names.
    public abstract String getDividerColor();

    public abstract boolean isTopDivider();

    public abstract boolean isBottomDivider();

    public abstract String getBackgroundColor();

    /**
     * These four bridges send the base item's accessors to the abstract getters above, so callers
     * using either name see the same value.
     */
    @Override
    public String dividerColor() {
        return getDividerColor();
    }

    @Override
    public boolean topDividerVisible() {
        return isTopDivider();
    }

    @Override
    public boolean bottomDividerVisible() {
        return isBottomDivider();
    }

    @Override
    public String backgroundColor() {
        return getBackgroundColor();
    }

    /**
     * Builds the generated adapter, passes it through Element.applyDefaultFlags, then sets default
     * colour strings for divider, background, stroke and title colour. The button view feeds these
     * strings to Color.parseColor, so any replacement default must stay in a format that call
     * accepts.
     */
    public static TypeAdapter<ProfileAction> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_ProfileAction.ProfileActionTypeAdapter(gson))
                .setDividerColor("#00000000")
                .setBackgroundColor("#00000000")
                .setStrokeColor("#00000000")
                .setTitleColor("#000000");
    }
}
