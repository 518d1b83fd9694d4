/*
 * Writes a Text2 element into an Android Parcel: the shared element fields, then its two Text
 * values. Only the id has an explicit null marker (1 for null, or 0 followed by the string). The
 * other values go through writeParcelable or writeList, so a reader must consume them in this
 * order.
 */
package com.lanravia.universe.text.text2;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_Text2 extends $AutoValue_Text2 {
    public static final Parcelable.Creator<AutoValue_Text2> CREATOR = new Text2Creator();
    AutoValue_Text2(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text1, Text text2) {
        super(atom, id, events, target, flags, options, text1, text2);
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
        // text1 is written before text2, so reading them back in the other order would swap them.
        parcel.writeParcelable(getText1(), i);
        parcel.writeParcelable(getText2(), i);
    }
}
