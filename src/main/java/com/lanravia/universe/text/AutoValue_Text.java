/*
 * A parcelable Text value that passes every constructor argument to its superclass and writes its
 * fields into a Parcel in a fixed order. Each nullable field is written as an int marker: 1 when
 * it is null, or 0 followed by the value. The reader behind CREATOR must consume the markers and
 * values in the same sequence.
 */
package com.lanravia.universe.text;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Text extends $AutoValue_Text {

    public static final Parcelable.Creator<AutoValue_Text> CREATOR = new TextCreator();

    AutoValue_Text(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags,
        List<Element> options,
        String text,
        Integer textSize,
        Color color,
        Color background,
        Float lineSpace,
        String gravity,
        Padding padding,
        String fontStyle,
        Integer maxLine,
        String ellipsize,
        Float heightValue) {
        super(
            atom,
            id,
            events,
            target,
            flags,
            options,
            text,
            textSize,
            color,
            background,
            lineSpace,
            gravity,
            padding,
            fontStyle,
            maxLine,
            ellipsize,
            heightValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The null-marker pattern starts here. For example, a null id writes only the int 1, while
        // the id "t1" writes 0 and then "t1".
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        // The text is written with writeString directly and no marker, unlike the other nullable
        // strings below.
        dest.writeString(getText());
        // The text size is a boxed Integer that may be null, so it gets a marker before the int is
        // unboxed; unboxing a null would throw.
        if (getTextSize() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getTextSize());
        }
        // Colors and padding are written as parcelables with no marker of their own.
        dest.writeParcelable(getColor(), flags);
        dest.writeParcelable(getBackground(), flags);
        // The line space is a boxed Float, handled the same way as the text size but written with
        // writeFloat.
        if (getLineSpace() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(getLineSpace());
        }
        if (getGravity() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getGravity());
        }
        dest.writeParcelable(getPadding(), flags);
        if (getFontStyle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getFontStyle());
        }
        if (getMaxLine() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getMaxLine());
        }
        if (getEllipsize() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEllipsize());
        }
        // The height value is the last field, so the reader also finishes here; a null writes only
        // 1, and 2.5 writes 0 and then 2.5f.
        if (getHeightValue() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(getHeightValue());
        }
    }
}
