/*
 * Parcelable form of MenuItem: writeToParcel writes atom, id, events, target, flags, options and
 * text in a fixed order, and CREATOR reads them back in that same order to rebuild an instance.
 * The parcel holds no field names, so a change on one side must be made on the other or every
 * later read is misaligned.
 */
package com.lanravia.universe.conductor.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_MenuItem extends $AutoValue_MenuItem {

    public static final Parcelable.Creator<AutoValue_MenuItem> CREATOR
            = new Parcelable.Creator<AutoValue_MenuItem>() {
        @Override
        public AutoValue_MenuItem createFromParcel(Parcel in) {
            // Each read mirrors a step of writeToParcel; the int before the id is 1 when the id
            // was null, so the string is read only when 0 was written.
            return new AutoValue_MenuItem(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()),
                    in.readString());
        }

        @Override
        public AutoValue_MenuItem[] newArray(int size) {
            return new AutoValue_MenuItem[size];
        }
    };

    AutoValue_MenuItem(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String text) {
        super(atom, id, events, target, flags, options, text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A marker int comes before the id so a null id can be told from a present one: null
        // writes 1 alone, otherwise 0 and then the string.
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
        dest.writeString(getText());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
