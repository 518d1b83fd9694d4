/*
 * Concrete animate element that writes every field into an Android Parcel in one fixed order,
 * which the creator must mirror, because Parcel values are read back by position rather than by
 * name.
 */
package com.lanravia.universe.commons.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_AnimateElement extends $AutoValue_AnimateElement {
    public static final Parcelable.Creator<AutoValue_AnimateElement> CREATOR = new AnimateElementCreator();

    AutoValue_AnimateElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Element element,
            StartView startView) {
        super(atom, id, events, target, flags, options, element, startView);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A marker int comes before the id: 1 means null and no string follows, 0 means a string
        // follows. This lets a reader tell an absent id from an empty one.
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
        // The wrapped element and the start view are written last, after the shared element
        // fields.
        dest.writeParcelable(getElement(), flags);
        dest.writeParcelable(getStartView(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
