/*
 * Declares an element made of two Text values, whose style serves as its view description, plus
 * the Gson adapter that converts it to and from JSON.
 */
package com.lanravia.universe.text.text2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.text.Text;

public abstract class Text2 extends Element {

    @Override
    public ElementView getElementView() {
        return getStyle();
    }

    public abstract Text2Style getStyle();

    public static TypeAdapter<Text2> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new Text2TypeAdapter(gson));
    }

    /**
     * Gson writes the short keys t1 and t2 and also accepts text1 and text2 when reading.
     */
    @SerializedName(value = "t1", alternate = "text1")
    public abstract Text getText1();

    @SerializedName(value = "t2", alternate = "text2")
    public abstract Text getText2();
}
