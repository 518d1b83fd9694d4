/*
 * Parcelable form of UndefinedElement, which adds no fields: writeToParcel writes the six base
 * Element values and CREATOR reads them back in one fixed order, so reordering either side spoils
 * every later read.
 */
package com.lanravia.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_UndefinedElement extends $AutoValue_UndefinedElement {

    public static final Parcelable.Creator<AutoValue_UndefinedElement> CREATOR
            = new Parcelable.Creator<AutoValue_UndefinedElement>() {
        @Override
        public AutoValue_UndefinedElement createFromParcel(Parcel in) {
            // Events and options come back through readArrayList with the creator class's loader,
            // so the classes of their entries must be reachable from it.
            return new AutoValue_UndefinedElement(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()));
        }

        @Override
        public AutoValue_UndefinedElement[] newArray(int size) {
            return new AutoValue_UndefinedElement[size];
        }
    };

    AutoValue_UndefinedElement(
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
        // Marker int: 1 for a null id with nothing after it, 0 followed by the id string.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        // The target is itself an Element and is written through its own writeToParcel, so nested
        // targets are written in turn.
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
