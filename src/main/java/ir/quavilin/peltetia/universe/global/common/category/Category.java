/*
 * Declares Category as an Element with a name, an icon and a background color, and supplies its
 * Gson TypeAdapter: a new CategoryTypeAdapter passed to Element.applyDefaultFlags, whose result is
 * returned.
 */
package ir.quavilin.peltetia.universe.global.common.category;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;

@AutoValue
public abstract class Category extends Element {

    public static TypeAdapter<Category> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Category.CategoryTypeAdapter(gson));
    }

    @SerializedName("n")
    public abstract String getName();

    @SerializedName("i")
    public abstract Image.Basic getIcon();

    /**
     * Background color of the category as a color string.
     */
    @SerializedName("bc")
    public abstract String getBackColor();
}
