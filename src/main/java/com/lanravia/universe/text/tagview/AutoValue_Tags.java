/*
 * Writes a Tags element into an Android Parcel: the shared element fields in a fixed order, then
 * the list of tag texts. Only the id carries a null marker (1 for null, or 0 followed by the
 * string), so a reader must consume the values in this same order.
 */
package com.lanravia.universe.text.tagview;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_Tags extends $AutoValue_Tags {
    public static final Parcelable.Creator<AutoValue_Tags> CREATOR = new TagsCreator();
    AutoValue_Tags(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Text> tags) {
        super(atom, id, events, target, flags, options, tags);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getAtom(), i);
        if (getId() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getId());
        }
        parcel.writeList(getEvents());
        parcel.writeParcelable(getTarget(), i);
        parcel.writeParcelable(getFlags(), i);
        parcel.writeList(getOptions());
        // writeList stores each Text together with its type, so the list can be rebuilt from the
        // parcel.
        parcel.writeList(getTags());
    }
}
