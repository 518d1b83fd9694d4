/*
 * Lets a DetailTarget travel in a Parcel. writeToParcel writes the eleven fields in the
 * constructor's order, and CREATOR reads them back in exactly that order. Any change to one side
 * must be matched on the other, or later fields are read from the wrong bytes.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.app.app.AppElement;

import java.util.List;

/**
 * Parcelable form of DetailTarget, written and read in the constructor's field order.
 */
final class AutoValue_DetailTarget extends $AutoValue_DetailTarget {

    public static final Parcelable.Creator<AutoValue_DetailTarget> CREATOR = new Parcelable.Creator<AutoValue_DetailTarget>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DetailTarget createFromParcel(Parcel in) {
            // The same class loader is used for every nested Parcelable and list item, so their
            // classes must be reachable from DetailTarget's loader.
            ClassLoader loader = DetailTarget.class.getClassLoader();
            // The read order here mirrors writeToParcel: title, atom, id, events, target, flags,
            // options, url, network atom, refresh interval, app.
            return new AutoValue_DetailTarget(in.readString(), (Atom) in.readParcelable(loader), in.readString(),
                    in.readArrayList(loader), (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader),
                    in.readArrayList(loader), in.readString(), (Atom) in.readParcelable(loader),
                    (Integer) in.readValue(loader), (AppElement) in.readParcelable(loader));
        }

        @Override
        public AutoValue_DetailTarget[] newArray(int size) {
            return new AutoValue_DetailTarget[size];
        }
    };

    AutoValue_DetailTarget(String title, Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, String url, Atom networkAtom, Integer refreshInterval, AppElement app) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, app);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeParcelable(getAtom(), flags);
        dest.writeString(getId());
        // The lists come back from readArrayList as ArrayLists, whatever list type was written.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeString(getUrl());
        dest.writeParcelable(getNetworkAtom(), flags);
        // writeValue is used for the refresh interval because it is an Integer that may be null,
        // which writeInt cannot carry. readValue gives back the Integer or null.
        dest.writeValue(getRefreshInterval());
        dest.writeParcelable(getApp(), flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
