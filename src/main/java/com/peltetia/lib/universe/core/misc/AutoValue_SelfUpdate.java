/*
 * Parcelable implementation of SelfUpdate's seven values. writeToParcel writes atom, id, events,
 * flags, options, target and stores in that order, and CREATOR reads them back in the same order
 * into the constructor. The parcel holds no field names, so a change to one side must be mirrored
 * on the other.
 */
package com.peltetia.lib.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_SelfUpdate extends $AutoValue_SelfUpdate {
    public static final Parcelable.Creator<AutoValue_SelfUpdate> CREATOR = new Parcelable.Creator<AutoValue_SelfUpdate>() {

        @Override
        public AutoValue_SelfUpdate createFromParcel(Parcel in) {
            // Nested objects and lists are read with SelfUpdate's class loader so their classes
            // can be resolved. The int before the id is 0 when a string follows; any other value
            // means the id was null.
            return new AutoValue_SelfUpdate((Atom) in.readParcelable(SelfUpdate.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(SelfUpdate.class.getClassLoader()),
                    (Flags) in.readParcelable(SelfUpdate.class.getClassLoader()),
                    in.readArrayList(SelfUpdate.class.getClassLoader()),
                    (Element) in.readParcelable(SelfUpdate.class.getClassLoader()),
                    in.readArrayList(SelfUpdate.class.getClassLoader()));
        }

        @Override
        public AutoValue_SelfUpdate[] newArray(int size) {
            return new AutoValue_SelfUpdate[size];
        }

    };

    AutoValue_SelfUpdate(Atom atom, String id, List<Event> events, Flags flags, List<Element> options, Element target, List<SelfUpdate.Store> stores) {
        super(atom, id, events, flags, options, target, stores);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A marker int precedes the id: null writes 1 and no string, while id "x" writes 0 and
        // then "x".
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getTarget(), flags);
        dest.writeList(getStores());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
