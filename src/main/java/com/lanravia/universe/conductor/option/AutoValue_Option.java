/*
 * Parcelable form of Option: writeToParcel writes atom, id, events, target, flags, options, icon
 * and the menu item list in a fixed order, and CREATOR reads them back in that order. The two
 * sides share no tags, so position is the only thing lining them up.
 */
package com.lanravia.universe.conductor.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.basic.Image;

import java.util.List;

final class AutoValue_Option extends $AutoValue_Option {

    public static final Parcelable.Creator<AutoValue_Option> CREATOR
            = new Parcelable.Creator<AutoValue_Option>() {
        @Override
        public AutoValue_Option createFromParcel(Parcel in) {
            // Each read matches a write in writeToParcel; the id is read only when the int before
            // it is 0, and the last two reads give the icon and the items list.
            return new AutoValue_Option(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()),
                    (Image) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()));
        }

        @Override
        public AutoValue_Option[] newArray(int size) {
            return new AutoValue_Option[size];
        }
    };

    AutoValue_Option(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Image icon,
            List<MenuItem> items) {
        super(atom, id, events, target, flags, options, icon, items);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A null id is written as the int 1 with no string, and a present id as 0 followed by the
        // string, which the creator checks before reading.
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
        dest.writeParcelable(getIcon(), flags);
        // Items go out through writeList and come back through readArrayList using the creator
        // class's loader.
        dest.writeList(getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
