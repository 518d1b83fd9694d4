/*
 * Concrete divider that writes its fields into an Android Parcel in one fixed order: the shared
 * element fields first, then the color. The creator must read them back in exactly this order,
 * because Parcel values are positional.
 */
package com.lanravia.universe.commons.divider;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Divider extends $AutoValue_Divider {
    public static final Parcelable.Creator<AutoValue_Divider> CREATOR = new DividerCreator();

    AutoValue_Divider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Color color) {
        super(atom, id, events, target, flags, options, color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The int written before the id flags null as 1, followed by nothing, and present as 0,
        // followed by the string.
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
        // Color is the only divider-specific value, so it closes the parcel layout.
        dest.writeParcelable(getColor(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
