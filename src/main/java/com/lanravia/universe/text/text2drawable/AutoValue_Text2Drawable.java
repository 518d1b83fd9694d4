/*
 * Parcels a Text2Drawable value. The constructor hands all eight fields to the superclass, and
 * writeToParcel writes them in a fixed order that Text2DrawableCreator, the CREATOR, must read
 * back in the same order. The base Element fields come first: atom, id, events, target, flags and
 * options. Then come the text and the drawable text.
 */
package com.lanravia.universe.text.text2drawable;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.text.Text;
import com.lanravia.universe.text.drawabletext.DrawableText;

import java.util.List;

final class AutoValue_Text2Drawable extends $AutoValue_Text2Drawable {
    public static final Parcelable.Creator<AutoValue_Text2Drawable> CREATOR = new Text2DrawableCreator();

    AutoValue_Text2Drawable(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text, DrawableText drawableText) {
        super(atom, id, events, target, flags, options, text, drawableText);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The id is preceded by a marker int. A 1 means null and no string follows; a 0 means the
        // string comes next. A reader must check the marker before reading a string.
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
        dest.writeParcelable(getText(), flags);
        dest.writeParcelable(getDrawableText(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
