/*
 * List element with a title, an image and a subtitle wrapped in an ElementWrapper so it can change
 * after binding. It implements TourIdentity, and its view uses its tour id and descriptor.
 */
package ir.quavilin.peltetia.universe.pointing;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.tour.TourIdentity;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class ItemPointing extends Element implements TourIdentity {

    @SerializedName("t")
    public abstract String getTitle();

    @SerializedName("st")
    public abstract ElementWrapper<TextValue> getSubtitle();

    @SerializedName("im")
    public abstract Image.Basic getImage();

    public static TypeAdapter<ItemPointing> typeAdapter(Gson gson) {
        // Reads the element with the default element flags applied.
        return Element.applyDefaultFlags(new $AutoValue_ItemPointing.ItemPointingTypeAdapter(gson));
    }
}
