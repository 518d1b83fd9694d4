/*
 * Describes the action button on a gift: its label, label and background colors, the confirmation
 * message, and the URL used when taking the gift. Gson reads it with short keys through the
 * adapter from createTypeAdapter, which applies default flags and defaults the atom to
 * UniverseAtoms.element.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;

@AutoValue
public abstract class GiftButton extends Element implements TourIdentity {

    public static TypeAdapter<GiftButton> createTypeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_GiftButton.GiftButtonTypeAdapter(gson)).setDefaultAtom(UniverseAtoms.element);
    }

    @SerializedName("tt")
    public abstract String getTitle();

    /**
     * When this is false, GiftItemView clears the button's click listener, so tapping it opens no
     * confirm dialog.
     */
    @SerializedName("at")
    public abstract boolean isAutoTap();

    @SerializedName("tc")
    public abstract String getTitleColor();

    @SerializedName("bc")
    public abstract String getBackgroundColor();

    @SerializedName("m")
    public abstract String getMessage();

    @SerializedName("u")
    public abstract String getUrl();

}
