/*
 * Describes a cover list item: an image with optional overlay text, a text color and a flag
 * marking it as video, read from the keys tt, tc and v.
 */
package ir.quavilin.peltetia.universe.global.common.cover;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.ListItem;

@AutoValue
public abstract class Cover extends Image implements ListItem {

    /**
     * Returns whatever Element.applyDefaultFlags gives back for the generated adapter, not the
     * bare adapter itself.
     */
    public static TypeAdapter<Cover> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Cover.CoverTypeAdapter(gson));
    }

    @SerializedName("tt")
    public abstract String getText();

    @SerializedName("tc")
    public abstract String getTextColor();

    @SerializedName("v")
    public abstract boolean isAsVideo();

    @Override
    public int getSpanSize(int orientation) {
        return 0;
    }

    @Override
    public int getSpanSizeOffset(int orientation, int index) {
        return orientation;
    }

}
