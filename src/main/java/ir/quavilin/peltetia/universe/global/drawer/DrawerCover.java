/*
 * Drawer cover element that adds avatar, cover image, title and email values, read from JSON keys
 * av, c, n and e, to the base Element fields. Short alias methods expose the same values for the
 * Parcelable code.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

@AutoValue
public abstract class DrawerCover extends Element {

    /**
     * Returns the generated adapter after passing it through Element.applyDefaultFlags.
     */
    public static TypeAdapter<DrawerCover> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(
                new $AutoValue_DrawerCover.DrawerCoverTypeAdapter(gson)
        );
    }

    @SerializedName("av")
    public abstract ElementWrapper<TextElement.Basic> getAvatar();

    @SerializedName("c")
    public abstract Image.Basic getCover();

    @SerializedName("n")
    public abstract ElementWrapper<TextElement.Basic> getTitle();

    @SerializedName("e")
    public abstract ElementWrapper<TextValue> getEmail();

    /**
     * The four alias methods return the same values as their getters. AutoValue_DrawerCover writes
     * its parcel through these names, so each alias must return what its matching getter returns.
     */
    public ElementWrapper<TextElement.Basic> avatar() {
        return getAvatar();
    }

    public Image.Basic image() {
        return getCover();
    }

    public ElementWrapper<TextElement.Basic> title() {
        return getTitle();
    }

    public ElementWrapper<TextValue> extra() {
        return getEmail();
    }

}
