/*
 * Declares an Element with two texts and an integer percent, keyed in JSON as "t1", "t2" and "p1"
 * or by their long names. Its Text2PercentOperation doubles as its element view. typeAdapter wraps
 * Text2PercentTypeAdapter with Element.withDefaultFlags.
 */
package com.lanravia.universe.text.text2percent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.text.Text;

public abstract class Text2Percent extends Element {


    @SerializedName(value = "t1", alternate = "text1")
    public abstract Text getText1();

    @SerializedName(value = "t2", alternate = "text2")
    public abstract Text getText2();

    /**
     * The Integer is boxed, so it can be null; writeToParcel records that case with a marker.
     */
    @SerializedName(value = "p1", alternate = "percent_text1")
    public abstract Integer getPercentText1();

    public abstract Text2PercentOperation getOperation();

    /**
     * Returns the operation itself as the view used to show this element.
     */
    @Override
    public ElementView getElementView() {
        return getOperation();
    }

    public static TypeAdapter<Text2Percent> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new Text2PercentTypeAdapter(gson));
    }
}
