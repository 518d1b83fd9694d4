/*
 * Declares a date picker element: a title, text sizes and colours for normal and selected items, a
 * separator colour, and the elements used as positive and negative actions. The class chain ending
 * in AutoValue_DatePicker provides the fields, equality and Parcel support, and repeats each
 * getter's short Gson key.
 */
package com.peltetia.lib.datepicker.persiandatepicker;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.text.Text;

@AutoValue
public abstract class DatePicker extends Element {

    @SerializedName(value = "t")
    public abstract Text getTitle();


    @SerializedName(value = "ts")
    public abstract Integer getTextSize();

    @SerializedName(value = "tc")
    public abstract Color getTextColor();

    @SerializedName(value = "tss")
    public abstract Integer getTextSizeSelected();

    @SerializedName(value = "tcs")
    public abstract Color getTextColorSelected();

    @SerializedName(value = "sc")
    public abstract Color getSeparatorColor();

    @SerializedName(value = "ep")
    public abstract Element getElementPositive();

    @SerializedName(value = "en")
    public abstract Element getElementNegative();
}
