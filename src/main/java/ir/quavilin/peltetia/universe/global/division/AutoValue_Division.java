/*
 * Makes Division an Android Parcelable by writing its eight properties to a Parcel in a fixed
 * order and reading them back in that order through CREATOR. The two sides must stay in step:
 * adding, removing or reordering a write in writeToParcel needs the matching change in
 * createFromParcel. Otherwise later values are read from the wrong positions.
 */
package ir.quavilin.peltetia.universe.global.division;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Division extends $AutoValue_Division {

    public static final Parcelable.Creator<AutoValue_Division> CREATOR
            = new Parcelable.Creator<AutoValue_Division>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoValue_Division createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, which is what keeps this list in step
            // with the write order. The id is read only when the marker int before it is 0. Nested
            // values are loaded with Division's class loader.
            return new AutoValue_Division(
                    (Atom) in.readParcelable(Division.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    (List<Event>) in.readArrayList(Division.class.getClassLoader()),
                    (Element) in.readParcelable(Division.class.getClassLoader()),
                    (Flags) in.readParcelable(Division.class.getClassLoader()),
                    (List<Element>) in.readArrayList(Division.class.getClassLoader()),
                    in.readInt(),
                    (List<NetworkElement.Basic>) in.readArrayList(Division.class.getClassLoader()));
        }

        @Override
        public AutoValue_Division[] newArray(int size) {
            return new AutoValue_Division[size];
        }
    };

    AutoValue_Division(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            int defaultTab,
            List<NetworkElement.Basic> tabs) {
        super(atom, id, events, target, flags, options, defaultTab, tabs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A marker int comes before the id: 1 for null with no string after it, or 0 followed by
        // the string. This lets a null id survive the round trip.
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
        dest.writeInt(getDefaultTab());
        dest.writeList(getTabs());
    }
}
