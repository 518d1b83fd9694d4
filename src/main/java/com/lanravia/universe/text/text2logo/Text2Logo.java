/*
 * Declares an Element with two texts and an icon, keyed in JSON as "t1", "t2" and "i" or by their
 * long names. It also has a Text2LogoOperation, which doubles as its element view. typeAdapter
 * wraps Text2LogoTypeAdapter with Element.withDefaultFlags.
 */
package com.lanravia.universe.text.text2logo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.element.ElementView;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

public abstract class Text2Logo extends Element {


    @SerializedName(value = "t1", alternate = "text1")
    public abstract Text getText1();

    @SerializedName(value = "t2", alternate = "text2")
    public abstract Text getText2();

    @SerializedName(value = "i", alternate = "icon")
    public abstract Image getIcon();

    public abstract Text2LogoOperation getOperation();

    /**
     * Returns the same object as getOperation, so any caller asking for this element's view
     * receives the Text2LogoOperation.
     */
    @Override
    public ElementView getElementView() {
        return getOperation();
    }

    public static TypeAdapter<Text2Logo> typeAdapter(Gson gson) {
        return Element.withDefaultFlags(new Text2LogoTypeAdapter(gson));
    }
}
