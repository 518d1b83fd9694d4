/*
 * An immutable list element for the invite screen that adds a title, subtitle and image to the
 * fields it inherits from Element; createTypeAdapter supplies the JSON adapter that reads and
 * writes all of them.
 */
package ir.quavilin.peltetia.core.referral;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;

@AutoValue
public abstract class InviteFriendsItem extends Element {

    /**
     * The generated adapter is passed through Element.applyDefaultFlags before Gson receives it.
     */
    public static TypeAdapter<InviteFriendsItem> createTypeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_InviteFriendsItem.InviteFriendsItemTypeAdapter(gson));
    }


    /**
     * Read and written only under the key "t", with no long alternate.
     */
    @SerializedName(value = "t")
    public abstract String getTitle();

    @SerializedName(value = "s")
    public abstract String getSubtitle();

    @SerializedName(value = "i")
    public abstract Image.Basic getImage();
}
