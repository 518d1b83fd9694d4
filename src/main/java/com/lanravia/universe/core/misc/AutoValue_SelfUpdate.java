/*
 * Concrete Parcelable form of a SelfUpdate element. The constructor passes every property to
 * $AutoValue_SelfUpdate, and writeToParcel flattens them into a Parcel that the CREATOR reads
 * back. The write order is the wire format: atom, id, events, flags, options, target, stores.
 */
package com.lanravia.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_SelfUpdate extends $AutoValue_SelfUpdate {
    public static final Parcelable.Creator<AutoValue_SelfUpdate> CREATOR
            = new SelfUpdateCreator();

    AutoValue_SelfUpdate(
            Atom atom,
            String id,
            List<Event> events,
            Flags flags,
            List<Element> options,
            Element target,
            List<SelfUpdate.Store> stores) {
        super(atom, id, events, flags, options, target, stores);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(getAtom(), flags);
        // The id may be null, so an int marker comes first: 1 means null with nothing after it,
        // and 0 means a string follows.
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
