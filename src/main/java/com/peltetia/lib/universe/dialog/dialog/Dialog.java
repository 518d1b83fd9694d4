/*
 * Abstract model of a dialog element: a content element, positive and negative button texts,
 * background and cover images, a card color and a closePositive flag. Each getter carries a Gson
 * SerializedName with a short primary key and a longer alternate key. DialogBuilder supplies the
 * matching setters, with a self-typed builder parameter so chained calls keep the concrete builder
 * type.
 */
package com.peltetia.lib.universe.dialog.dialog;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

abstract public class Dialog extends Element {

    /**
     * Under the SerializedName convention, "c" is the key written and "content" is an alternate
     * also accepted on reading; the other properties follow the same pattern.
     */
    @SerializedName(value = "c",
                    alternate = "content")
    public abstract Element getContent();

    @SerializedName(value = "pt",
                    alternate = "positive_text")
    public abstract Text getPositiveText();

    @SerializedName(value = "nt",
                    alternate = "negative_text")
    public abstract Text getNegativeText();

    @SerializedName(value = "bg",
                    alternate = "background")
    public abstract Image getBackground();

    @SerializedName(value = "b",
                    alternate = "back_color")
    public abstract Color getBackColor();

    @SerializedName(value = "cv",
                    alternate = "cover")
    public abstract Image getCover();

    /**
     * Boxed Boolean, so the flag can be absent; the Parcel code stores null as its own state.
     */
    @SerializedName(value = "cb",
                    alternate = "close_positive")
    public abstract Boolean getClosePositive();

    /**
     * B is the concrete builder type, so each setter returns it and chaining keeps subclass
     * methods available.
     */
    public abstract static class DialogBuilder<B extends DialogBuilder, T extends Dialog> extends
                                                                                          Element.ElementBuilder<B, T> {

        public abstract B setContent(Element content);

        public abstract B setPositiveText(Text positiveText);

        public abstract B setNegativeText(Text negativeText);

        public abstract B setBackground(Image background);

        public abstract B setBackColor(Color backColor);

        public abstract B setCover(Image cover);

        public abstract B setClosePositive(Boolean closeOnPositive);
    }
}
