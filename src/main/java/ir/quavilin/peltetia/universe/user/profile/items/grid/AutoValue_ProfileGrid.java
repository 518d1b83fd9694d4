/*
 * Concrete ProfileGrid that adds Parcelable support. writeToParcel writes the eight fields in
 * constructor order, and CREATOR reads them back in the same order. Only id carries a 0/1 null
 * marker; atom, target and flags go through writeParcelable, and the three lists go through
 * writeList.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_ProfileGrid extends $AutoValue_ProfileGrid {

    AutoValue_ProfileGrid(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> list,
            int itemWidth) {
        super(atom, id, events, target, flags, options, list, itemWidth);
    }

    public static final Parcelable.Creator<AutoValue_ProfileGrid> CREATOR
            = new Parcelable.Creator<AutoValue_ProfileGrid>() {
        @Override
        public AutoValue_ProfileGrid createFromParcel(Parcel in) {
            // Reads must follow the write order exactly. The lists come back as ArrayList
            // instances loaded with ProfileGrid's class loader, and any id marker other than 0
            // produces null.
            return new AutoValue_ProfileGrid(
                    (Atom) in.readParcelable(ProfileGrid.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    (List<Event>) in.readArrayList(ProfileGrid.class.getClassLoader()),
                    (Element) in.readParcelable(ProfileGrid.class.getClassLoader()),
                    (Flags) in.readParcelable(ProfileGrid.class.getClassLoader()),
                    (List<Element>) in.readArrayList(ProfileGrid.class.getClassLoader()),
                    (List<Element>) in.readArrayList(ProfileGrid.class.getClassLoader()),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_ProfileGrid[] newArray(int size) {
            return new AutoValue_ProfileGrid[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Marker 1 records a null id and 0 a present one; createFromParcel tests for 0.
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
        dest.writeList(getList());
        // itemWidth is written last as a plain int, matching the final readInt.
        dest.writeInt(getItemWidth());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
