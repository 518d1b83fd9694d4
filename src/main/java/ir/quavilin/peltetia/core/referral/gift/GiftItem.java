/*
 * Represents one gift entry: the Element fields plus a button, title, price and image read from
 * the JSON keys rb, t, p and img. Besides these value fields it holds a mutable progress callback,
 * which GiftItemView refreshes after a successful take. The callback is set separately and takes
 * no part in the JSON or Parcel state.
 */
package ir.quavilin.peltetia.core.referral.gift;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;
import ir.quavilin.peltetia.universe.models.Text;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.pointing.FillProgressFragment;

@AutoValue
public abstract class GiftItem extends Element implements TourIdentity {

    /**
     * Kept outside the abstract properties, so it is not a constructor argument and stays null
     * until setProgressCallback is called.
     */
    private FillProgressFragment.Refreshable progressCallback;

    /**
     * Returns the GiftItemBuilder from toBuilder, so generic Element code receives a builder for
     * this subtype.
     */
    @Override
    public ElementBuilder toElementBuilder() {
        return toBuilder();
    }

    public void setProgressCallback(FillProgressFragment.Refreshable progressCallback) {
        this.progressCallback = progressCallback;
    }

    public FillProgressFragment.Refreshable getProgressCallback() {
        return progressCallback;
    }

    /**
     * Only default flags are applied here; unlike the GiftButton adapter, no default atom is set.
     */
    public static TypeAdapter<GiftItem> createTypeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_GiftItem.GiftItemTypeAdapter(gson));
    }

    @AutoValue.Builder
    public static abstract class GiftItemBuilder extends Element.ElementBuilder<GiftItemBuilder, GiftItem> {
        
    }

    @SerializedName("rb")
    public abstract GiftButton getButton();

    @SerializedName("t")
    public abstract Text.Basic getTitle();

    @SerializedName("p")
    public abstract TextValue getPrice();

    @SerializedName("img")
    public abstract Image.Basic getImage();

    public abstract GiftItemBuilder toBuilder();
}
