/*
 * Declares the profile grid item as an immutable Element that also carries a tour identity, with
 * abstract getters for its title, colors, subtitle wrapper, image, badge and tour descriptor. Gson
 * reads and writes it through the adapter that createAdapter builds. Each getter's @SerializedName
 * gives its short JSON key, for example "t" for the title.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid.item;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class ProfileGridItem extends Element implements TourIdentity {
    /**
     * Builds the Gson type adapter and passes it through Element.applyDefaultFlags before
     * returning it; Gson cannot instantiate the abstract type without such an adapter.
     */
    public static TypeAdapter<ProfileGridItem> createAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_ProfileGridItem.ProfileGridItemTypeAdapter(gson));
    }

    @SerializedName(value = "t")
    public abstract String getTitle();

    @SerializedName(value = "tc")
    public abstract String getTitleColor();

    /**
     * The subtitle arrives as an ElementWrapper around a TextElement.Basic rather than as plain
     * text.
     */
    @SerializedName(value = "st")
    public abstract ElementWrapper<TextElement.Basic> getSubtitle();

    @SerializedName(value = "stc")
    public abstract String getSubtitleColor();

    @SerializedName(value = "bc")
    public abstract String getBackgroundColor();

    @SerializedName(value = "sc")
    public abstract String getStrokeColor();

    @SerializedName(value = "i")
    public abstract Image.Basic getImage();

    @SerializedName(value = "b")
    public abstract Image.Basic getBadge();

    /**
     * Implements the TourIdentity member and reads it from JSON key "tde".
     */
    @Override
    @SerializedName(value = "tde")
    public abstract String getTourDescriptor();
}
