/*
 * Parcelable form of TitleElement: the base Element fields are written and read in the same order
 * as for the other elements, with the title as a trailing string. Writer and creator must change
 * together, since a parcel is read by position.
 */
package com.lanravia.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_TitleElement extends $AutoValue_TitleElement {

    public static final Parcelable.Creator<AutoValue_TitleElement> CREATOR
            = new Parcelable.Creator<AutoValue_TitleElement>() {
        @Override
        public AutoValue_TitleElement createFromParcel(Parcel in) {
            // The last read returns the title, matching the final writeString; the id before it is
            // present only when the marker int reads 0.
            return new AutoValue_TitleElement(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()),
                    in.readString());
        }

        @Override
        public AutoValue_TitleElement[] newArray(int size) {
            return new AutoValue_TitleElement[size];
        }
    };

    AutoValue_TitleElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title) {
        super(atom, id, events, target, flags, options, title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A null id writes only the marker 1, so the next value read is the events list rather
        // than a string.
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
        // The title has no marker and relies on writeString to carry a null value.
        dest.writeString(getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
