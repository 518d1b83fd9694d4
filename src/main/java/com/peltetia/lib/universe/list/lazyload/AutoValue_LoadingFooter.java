/*
 * Makes LoadingFooter parcelable. writeToParcel writes the eight properties in a fixed order, and
 * CREATOR reads them back in the same order into a new instance, which passes through the parent
 * constructor's null checks. A change to the order or the encoding on one side must be mirrored on
 * the other, or every later field reads the wrong data.
 */
package com.peltetia.lib.universe.list.lazyload;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_LoadingFooter extends $AutoValue_LoadingFooter {

    public static final Parcelable.Creator<AutoValue_LoadingFooter> CREATOR =
            new Parcelable.Creator<AutoValue_LoadingFooter>() {
                @Override
                public AutoValue_LoadingFooter createFromParcel(Parcel in) {
                    // Each read matches one write in writeToParcel. The id slot reads an int
                    // marker first and reads the string only when the marker is 0. showLoading is
                    // rebuilt from an int, where only 1 means true. Parcelables and lists are
                    // loaded with LoadingFooter's class loader.
                    return new AutoValue_LoadingFooter(
                            in.readParcelable(LoadingFooter.class.getClassLoader()),
                            in.readInt() == 0 ? in.readString() : null, //do not read if null
                            in.readArrayList(LoadingFooter.class.getClassLoader()),
                            in.readParcelable(LoadingFooter.class.getClassLoader()),
                            in.readParcelable(LoadingFooter.class.getClassLoader()),
                            in.readArrayList(LoadingFooter.class.getClassLoader()),
                            in.readInt() == 1,
                            in.readParcelable(LoadingFooter.class.getClassLoader()));
                }

                @Override
                public AutoValue_LoadingFooter[] newArray(int size) {
                    return new AutoValue_LoadingFooter[size];
                }
            };

    AutoValue_LoadingFooter(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            boolean showLoading,
            Message message) {
        super(atom, id, events, target, flags, options, showLoading, message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A null id is written as the marker 1 with no string after it. A non-null id is written
        // as 0 followed by the string, so an id of "abc" writes 0 and then "abc".
        if (null == getId()) {
            dest.writeInt(1); //write 1 to read null later
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        // The boolean is written as 1 or 0 to match the "== 1" test on read.
        dest.writeInt(showLoading() ? 1 : 0);
        dest.writeParcelable(message(), flags);
    }

    @Override
    public int describeContents() {
        // Returns 0, which declares no special contents such as file descriptors.
        return 0;
    }

}
