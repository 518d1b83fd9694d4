/*
 * Parcelable form of UrlElement: base Element fields first, then the URL string, written by
 * writeToParcel and read in the same order by CREATOR. Order is the only contract between the two,
 * so a field added to one must go in at the same position in the other.
 */
package com.lanravia.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_UrlElement extends $AutoValue_UrlElement {

    public static final Parcelable.Creator<AutoValue_UrlElement> CREATOR
            = new Parcelable.Creator<AutoValue_UrlElement>() {
        @Override
        public AutoValue_UrlElement createFromParcel(Parcel in) {
            // Reads follow the write order with the URL last; the id string is read only after a
            // marker of 0.
            return new AutoValue_UrlElement(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (in.readInt() == 1) ? null : in.readString(),
                    in.readArrayList(getClass().getClassLoader()),
                    (Element) in.readParcelable(getClass().getClassLoader()),
                    (Flags) in.readParcelable(getClass().getClassLoader()),
                    in.readArrayList(getClass().getClassLoader()),
                    in.readString());
        }

        @Override
        public AutoValue_UrlElement[] newArray(int size) {
            return new AutoValue_UrlElement[size];
        }
    };

    AutoValue_UrlElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String url) {
        super(atom, id, events, target, flags, options, url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            // A null id costs one int, 1; a present id is 0 and then the string.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        // The URL is written last with no marker; writeString handles a null value itself.
        dest.writeString(getUrl());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
