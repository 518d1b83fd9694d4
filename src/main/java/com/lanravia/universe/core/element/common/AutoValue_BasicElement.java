/*
 * Parcelable form of BasicElement carrying just the six base Element fields. writeToParcel writes
 * atom, id, events, target, flags and options in order, and CREATOR reads them in that same order;
 * the two must stay in step because the parcel holds no field names.
 */
package com.lanravia.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicElement extends $AutoValue_BasicElement {

    public static final Parcelable.Creator<AutoValue_BasicElement> CREATOR
            = new Parcelable.Creator<AutoValue_BasicElement>() {
        @Override
        public AutoValue_BasicElement createFromParcel(Parcel in) {
            // The id read is guarded by the marker int: 1 gives null without touching the string,
            // and 0 means a string follows.
            return new AutoValue_BasicElement(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()));
        }

        @Override
        public AutoValue_BasicElement[] newArray(int size) {
            return new AutoValue_BasicElement[size];
        }
    };

    AutoValue_BasicElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // For example, an element with a null id writes just the int 1, while id "a" writes 0 and
        // then "a"; both read back unchanged.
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
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
