/*
 * Sends a url element through an Android Parcel. It uses the same field order and id presence int
 * as the other element parcel code, and appends the url as the last value. The CREATOR reads the
 * seven values back in write order and passes them to the parent constructor. The url is written
 * with plain writeString and read with readString, without a presence marker, because those calls
 * already carry a null string.
 */
package com.peltetia.lib.universe.core.element.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_UrlElement extends $AutoValue_UrlElement {
    public static final Parcelable.Creator<AutoValue_UrlElement> CREATOR = new Parcelable.Creator<AutoValue_UrlElement>() {
        @Override
        public AutoValue_UrlElement createFromParcel(Parcel in) {
            // A leading int of 0 means an id string follows; any other value yields null and reads
            // no string.
            return new AutoValue_UrlElement(
                (Atom) in.readParcelable(UrlElement.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null,
                in.readArrayList(UrlElement.class.getClassLoader()),
                (Element) in.readParcelable(UrlElement.class.getClassLoader()),
                (Flags) in.readParcelable(UrlElement.class.getClassLoader()),
                in.readArrayList(UrlElement.class.getClassLoader()),
                in.readString()
            );
        }

        @Override
        public AutoValue_UrlElement[] newArray(int size) {
            return new AutoValue_UrlElement[size];
        }
    };

    AutoValue_UrlElement(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url) {
        super(atom, id, events, target, flags, options, url);
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeParcelable(getAtom(), flag);
        // 0 marks a present id, 1 a missing one
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }

        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flag);
        dest.writeParcelable(getFlags(), flag);
        dest.writeList(getOptions());
        // The url is read last, as the seventh constructor argument, so it must stay the final
        // write.
        dest.writeString(getUrl());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flagged in the contents.
        return 0;
    }
}
