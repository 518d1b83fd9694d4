/*
 * Makes the DatePicker value class Parcelable. writeToParcel writes the fourteen fields in
 * constructor order, and CREATOR reads them back in that same order to rebuild an instance, so the
 * two sequences must stay aligned. The nullable id and Integer fields are written as a marker int,
 * 1 for null and 0 for present, followed by the value. Parcelable fields and lists go through the
 * Parcel's own read and write calls.
 */
package com.peltetia.lib.datepicker.persiandatepicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

final class AutoValue_DatePicker extends $AutoValue_DatePicker {

    AutoValue_DatePicker(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags,
        List<Element> options,
        Text title,
        Integer textSize,
        Color textColor,
        Integer textSizeSelected,
        Color textColorSelected,
        Color separatorColor,
        Element elementPositive,
        Element elementNegative) {
        super(atom, id, events, target, flags, options, title, textSize, textColor, textSizeSelected, textColorSelected, separatorColor, elementPositive, elementNegative);
    }

    /**
     * Android looks up this static field by name to recreate instances; createFromParcel and
     * newArray delegate to the two helpers above them.
     */
    public static final Parcelable.Creator<AutoValue_DatePicker> CREATOR = new Parcelable.Creator<AutoValue_DatePicker>() {
        public AutoValue_DatePicker readFromParcel(Parcel in) {
            // Every nested read uses DatePicker's class loader and must follow writeToParcel's
            // order; for example, after atom comes the id marker, and the string is read only if
            // that marker is 0.
            return new AutoValue_DatePicker((Atom) in.readParcelable(DatePicker.class.getClassLoader()),
                (in.readInt() == 0) ? in.readString() : null,
                in.readArrayList(DatePicker.class.getClassLoader()),
                (Element) in.readParcelable(DatePicker.class.getClassLoader()),
                (Flags) in.readParcelable(DatePicker.class.getClassLoader()),
                in.readArrayList(DatePicker.class.getClassLoader()),
                (Text) in.readParcelable(DatePicker.class.getClassLoader()),
                (in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
                (Color) in.readParcelable(DatePicker.class.getClassLoader()),
                (in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
                (Color) in.readParcelable(DatePicker.class.getClassLoader()),
                (Color) in.readParcelable(DatePicker.class.getClassLoader()),
                (Element) in.readParcelable(DatePicker.class.getClassLoader()),
                (Element) in.readParcelable(DatePicker.class.getClassLoader()));
        }


        // Allocates an empty array of the requested size for Parcelable arrays.
        public AutoValue_DatePicker[] newArrayOf(int size) {
            return new AutoValue_DatePicker[size];
        }

        @Override
        public AutoValue_DatePicker createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public AutoValue_DatePicker[] newArray(int size) {
            return newArrayOf(size);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Marker 1 means null and nothing follows; marker 0 is followed by the string.
        if (getId() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getTitle(), flags);
        // Example: a textSize of 14 is written as 0 then 14, and a null one as a single 1.
        if (getTextSize() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeInt(getTextSize());
        }
        dest.writeParcelable(getTextColor(), flags);
        if (getTextSizeSelected() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeInt(getTextSizeSelected());
        }
        dest.writeParcelable(getTextColorSelected(), flags);
        dest.writeParcelable(getSeparatorColor(), flags);
        dest.writeParcelable(getElementPositive(), flags);
        dest.writeParcelable(getElementNegative(), flags);
    }

    /**
     * Returns 0 because no file descriptors are flagged among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
