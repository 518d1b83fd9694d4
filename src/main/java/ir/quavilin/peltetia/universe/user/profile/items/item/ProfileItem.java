/*
 * Defines an immutable profile-row model, generated by AutoValue, with its Gson key names and the
 * Gson TypeAdapter factory that builds it from JSON. The adapter starts with transparent divider
 * and background colors, black title colors and zero rotations. The model inherits the row-styling
 * fields from BaseProfileItem and adds titles, title colors, images and rotations, and
 * TourIdentity exposes its tour id and descriptor.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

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
public abstract class ProfileItem extends BaseProfileItemView.BaseProfileItem implements TourIdentity {

    /**
     * Element.applyDefaultFlags wraps the generated adapter, and the chained setters then give it
     * starting values. The view later parses these with Color.parseColor, so each must be a valid
     * color string: "#00000000" is transparent, and "#000000" is black, stored as the text of a
     * TextElement inside an ElementWrapper.
     */
    public static TypeAdapter<ProfileItem> createTypeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_ProfileItem.ProfileItemTypeAdapter(gson))
                .setDividerColor("#00000000").setBackgroundColor("#00000000").setTitleColor(new ElementWrapper<>(
                ((TextElement.Basic.BasicBuilder) TextElement.Basic.builder().setText("#000000")).build()))
                .setSlaveTitleColor(new ElementWrapper<>(
                        ((TextElement.Basic.BasicBuilder) TextElement.Basic.builder().setText("#000000")).build()))
                .setImageRotate(0).setSlaveImageRotate(0);
    }

    /**
     * The style accessors are declared again here with the same keys so that AutoValue and its
     * Gson adapter generate them for this class.
     */
    @Override
    @SerializedName(value = "dc")
    public abstract String dividerColor();

    @Override
    @SerializedName(value = "td")
    public abstract boolean topDividerVisible();

    @Override
    @SerializedName(value = "bd")
    public abstract boolean bottomDividerVisible();

    @Override
    @SerializedName(value = "bc")
    public abstract String backgroundColor();

    /**
     * Title text and title colors are all ElementWrappers around a TextElement. For the color
     * fields, the element's text holds the color string.
     */
    @SerializedName(value = "t")
    public abstract ElementWrapper<TextElement.Basic> title();

    @SerializedName(value = "tc")
    public abstract ElementWrapper<TextElement.Basic> titleColor();

    @SerializedName(value = "st")
    public abstract ElementWrapper<TextElement.Basic> slaveTitle();

    @SerializedName(value = "stc")
    public abstract ElementWrapper<TextElement.Basic> slaveTitleColor();

    @SerializedName(value = "i")
    public abstract Image.Basic image();

    /**
     * Rotation is passed directly to View.setRotation, so it is measured in degrees.
     */
    @SerializedName(value = "ir")
    public abstract int imageRotation();

    @SerializedName(value = "si")
    public abstract Image.Basic slaveImage();

    @SerializedName(value = "sir")
    public abstract int slaveImageRotation();
}
