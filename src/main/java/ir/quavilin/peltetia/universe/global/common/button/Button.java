/*
 * Declares the Button value type, an Element with an icon, a background colour, text and a text
 * colour, and supplies the Gson adapter for it.
 */
package ir.quavilin.peltetia.universe.global.common.button;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.universe.global.common.image.Image;

@AutoValue
public abstract class Button extends Element {

    /**
     * Builds a fresh adapter for gson and returns it after passing it through
     * Element.applyDefaultFlags.
     */
    public static TypeAdapter<Button> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Button.ButtonTypeAdapter(gson));
    }

    @SerializedName(value = "i")
    public abstract Image.Basic icon();

    @SerializedName(value = "bc")
    public abstract String backColor();

    @SerializedName(value = "tt")
    public abstract String text();

    @SerializedName(value = "tc")
    public abstract String textColor();
    
}
