/*
 * Describes an element carrying a text and a drawable text. It is read from JSON under the short
 * keys "t" and "dt" or the long ones "text" and "drawable_text", and its Gson adapter is passed
 * through Element.applyDefaultFlags before use.
 */
package com.peltetia.lib.universe.text.text2drawable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.Text;
import com.peltetia.lib.universe.text.drawabletext.DrawableText;

@AutoValue
public abstract class Text2Drawable extends Element {
    @SerializedName(value = "t", alternate = {"text"})
    public abstract Text getText();

    @SerializedName(value = "dt", alternate = {"drawable_text"})
    public abstract DrawableText getDrawableText();

    public static TypeAdapter<Text2Drawable> typeAdapter(Gson gson) {
        return Element.applyDefaultFlags(new $AutoValue_Text2Drawable.Text2DrawableTypeAdapter(gson));
    }
}
