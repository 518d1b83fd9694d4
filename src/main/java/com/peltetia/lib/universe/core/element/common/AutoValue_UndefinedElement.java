/*
 * Sends an undefined element through an Android Parcel. writeToParcel writes the atom, then an id
 * guarded by a presence int, then events, target, flags and options, in that fixed order. The
 * CREATOR reads the values back in the same order and rebuilds the instance through the parent
 * constructor. A Parcel stores no field names, so both sides must change together: reordering or
 * dropping one write shifts every later read.
 */
package com.peltetia.lib.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_UndefinedElement extends $AutoValue_UndefinedElement {
    /**
     * Each nested value is read with the class loader of UndefinedElement, so the Atom, Element
     * and Flags classes must be loadable through it.
     */
    public static final Parcelable.Creator<AutoValue_UndefinedElement> CREATOR = new Parcelable.Creator<AutoValue_UndefinedElement>() {
        @Override
        public AutoValue_UndefinedElement createFromParcel(Parcel in) {
            // The presence int comes before the string. Any value other than 0 gives a null id and
            // consumes no string, so the following reads stay aligned.
            return new AutoValue_UndefinedElement(
                (Atom) in.readParcelable(UndefinedElement.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null,
                in.readArrayList(UndefinedElement.class.getClassLoader()),
                (Element) in.readParcelable(UndefinedElement.class.getClassLoader()),
                (Flags) in.readParcelable(UndefinedElement.class.getClassLoader()),
                in.readArrayList(UndefinedElement.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_UndefinedElement[] newArray(int size) {
            return new AutoValue_UndefinedElement[size];
        }
    };

    AutoValue_UndefinedElement(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeParcelable(getAtom(), flag);
        // 0 marks a present id, 1 a missing one
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }

        // writeList pairs with readArrayList on the reading side; the list element types must
        // themselves be writable to a Parcel.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flag);
        dest.writeParcelable(getFlags(), flag);
        dest.writeList(getOptions());
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }
}
