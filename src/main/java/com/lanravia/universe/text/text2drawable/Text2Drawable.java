/*
 * Declares an Element that holds a Text and a DrawableText, read from JSON under "t" and "dt" or
 * the alternate names "text" and "drawable_text". typeAdapter returns a Text2DrawableTypeAdapter
 * wrapped by Element.withDefaultFlags.
 */
package com.lanravia.universe.text.text2drawable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.text.Text;
import com.lanravia.universe.text.drawabletext.DrawableText;

public abstract class Text2Drawable extends Element {

    @SerializedName(value = "t", alternate = "text")
    public abstract Text getText();

    @SerializedName(value = "dt", alternate = "drawable_text")
    public abstract DrawableText getDrawableText();


    public static TypeAdapter<Text2Drawable> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new Text2DrawableTypeAdapter(gson));
    }
}
