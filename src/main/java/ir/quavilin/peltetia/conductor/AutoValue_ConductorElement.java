/*
 * Parcels a ConductorElement, which has only the base Element fields. writeToParcel writes atom,
 * id, events, target, flags and options in that order, and ConductorElementCreator must read them
 * back in the same order.
 */
package ir.quavilin.peltetia.conductor;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ConductorElement extends $AutoValue_ConductorElement {
    public static final Parcelable.Creator<AutoValue_ConductorElement> CREATOR = new ConductorElementCreator();

    AutoValue_ConductorElement(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The id has a marker int: 1 means null with no string following, 0 means the string is
        // next.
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
