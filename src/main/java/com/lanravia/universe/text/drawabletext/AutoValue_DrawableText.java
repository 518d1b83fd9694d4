/*
 * Writes a DrawableText value into an Android Parcel field by field: the shared element fields
 * (atom, id, events, target, flags, options), then the inherited text styling fields, then the
 * stroke and corner fields. The constructor passes every value to the superclass unchanged, and
 * writeToParcel reads them back through the getters. Nullable boxed numbers and several strings
 * are preceded by an int marker, 1 for null and 0 for a present value. Whatever reads the parcel
 * must therefore consume the same values, markers included, in exactly this order.
 */
package com.lanravia.universe.text.drawabletext;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.text.Padding;

import java.util.List;

final class AutoValue_DrawableText extends $AutoValue_DrawableText {
    /**
     * Parcelable requires this static CREATOR field, and the framework uses it to rebuild
     * instances from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_DrawableText> CREATOR = new DrawableTextCreator();
    AutoValue_DrawableText(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text, Integer textSize, Color color, Color background, Float lineSpace, String gravity, Padding padding, String fontStyle, Integer maxLine, String ellipsize, Float heightValue, Color strokeColor, Float cornerRadius, Integer strokeWidth) {
        super(atom, id, events, target, flags, options, text, textSize, color, background, lineSpace, gravity, padding, fontStyle, maxLine, ellipsize, heightValue, strokeColor, cornerRadius, strokeWidth);
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getAtom(), i);
        // For a null id only the marker 1 is written; for a present id, 0 is written and then the
        // string.
        if (getId() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getId());
        }
        parcel.writeList(getEvents());
        parcel.writeParcelable(getTarget(), i);
        parcel.writeParcelable(getFlags(), i);
        parcel.writeList(getOptions());
        // The text is written without a marker, because Parcel.writeString encodes null itself.
        parcel.writeString(getText());
        if (getTextSize() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            // The Integer is unboxed only after the null check, so a missing size never throws
            // here.
            parcel.writeInt(getTextSize().intValue());
        }
        parcel.writeParcelable(getColor(), i);
        parcel.writeParcelable(getBackground(), i);
        if (getLineSpace() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeFloat(getLineSpace().floatValue());
        }
        if (getGravity() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getGravity());
        }
        parcel.writeParcelable(getPadding(), i);
        if (getFontStyle() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getFontStyle());
        }
        if (getMaxLine() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeInt(getMaxLine().intValue());
        }
        if (getEllipsize() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getEllipsize());
        }
        if (getHeightValue() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeFloat(getHeightValue().floatValue());
        }
        // Colors and padding go through writeParcelable, which records null itself, so they need
        // no marker.
        parcel.writeParcelable(getStrokeColor(), i);
        if (getCornerRadius() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeFloat(getCornerRadius().floatValue());
        }
        if (getStrokeWidth() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeInt(getStrokeWidth().intValue());
        }
    }
}
