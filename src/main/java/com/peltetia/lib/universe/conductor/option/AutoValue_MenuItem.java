/*
 * Makes MenuItem values Parcelable. writeToParcel stores the seven properties in a fixed order,
 * and CREATOR reads them back in that same order to rebuild an AutoValue_MenuItem. The id is the
 * only property written with a presence marker.
 */
package com.peltetia.lib.universe.conductor.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_MenuItem extends $AutoValue_MenuItem {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_MenuItem> CREATOR =
            new Parcelable.Creator<AutoValue_MenuItem>() {
                @Override
                public AutoValue_MenuItem createFromParcel(Parcel parcel) {
                    return new AutoValue_MenuItem(
                            (Atom) parcel.readParcelable(MenuItem.class.getClassLoader()),
                            parcel.readInt() == 0 ? parcel.readString() : null,
                            parcel.readArrayList(MenuItem.class.getClassLoader()),
                            (Element) parcel.readParcelable(MenuItem.class.getClassLoader()),
                            (Flags) parcel.readParcelable(MenuItem.class.getClassLoader()),
                            parcel.readArrayList(MenuItem.class.getClassLoader()),
                            parcel.readString()
                    );
                }

                @Override
                public AutoValue_MenuItem[] newArray(int size) {
                    return new AutoValue_MenuItem[size];
                }
            };

    AutoValue_MenuItem(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String text) {
        super(atom, id, events, target, flags, options, text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);

        // Marker 1 means a null id and nothing more is written. Marker 0 is followed by the
        // string, so an id of "x" takes an int and a string while a null id takes only the int.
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
