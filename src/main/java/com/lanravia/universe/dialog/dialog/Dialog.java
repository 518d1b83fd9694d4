/*
 * Declares the abstract JSON-mapped shape shared by dialog elements: content, positive and
 * negative button texts, background and cover images, a back color and a close flag. Each getter
 * has a short JSON key with the long name listed as its alternate.
 */
package com.lanravia.universe.dialog.dialog;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

public abstract class Dialog extends Element {

    @SerializedName(value = "c", alternate = "content")
    public abstract Element getContent();

    @SerializedName(value = "pt", alternate = "positive_text")
    public abstract Text getPositiveText();

    @SerializedName(value = "nt", alternate = "negative_text")
    public abstract Text getNegativeText();

    @SerializedName(value = "bg", alternate = "background")
    public abstract Image getBackground();

    @SerializedName(value = "b", alternate = "back_color")
    public abstract Color getBackColor();

    @SerializedName(value = "cv", alternate = "cover")
    public abstract Image getCover();

    /**
     * Boxed Boolean, so an absent value stays null instead of false, and the parcel code writes a
     * null marker ahead of it.
     */
    @SerializedName(value = "cb", alternate = "close_positive")
    public abstract Boolean getClosePositive();
}
