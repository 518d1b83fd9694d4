/*
 * Adds Android Parcelable support to UpdateCenterTime. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order to rebuild the object through the shared
 * constructor, so the two must change together.
 */
package ir.quavilin.peltetia.universe.update_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

@SuppressWarnings("unchecked")
final class AutoValue_UpdateCenterTime extends $AutoValue_UpdateCenterTime {

    public static final Parcelable.Creator<AutoValue_UpdateCenterTime> CREATOR
            = new Parcelable.Creator<AutoValue_UpdateCenterTime>() {
        @Override
        public AutoValue_UpdateCenterTime createFromParcel(Parcel in) {
            // The id is preceded by an int marker: 0 means a string follows and anything else
            // means null. The two lists come back as untyped ArrayLists loaded with the class
            // loader of UpdateCenterTime.
            return new AutoValue_UpdateCenterTime((Atom) in.readParcelable(
                    UpdateCenterTime.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(UpdateCenterTime.class.getClassLoader()),
                    (Element) in.readParcelable(UpdateCenterTime.class.getClassLoader()),
                    (Flags) in.readParcelable(UpdateCenterTime.class.getClassLoader()),
                    in.readArrayList(UpdateCenterTime.class.getClassLoader()),
                    in.readLong()
            );
        }

        @Override
        public AutoValue_UpdateCenterTime[] newArray(int size) {
            return new AutoValue_UpdateCenterTime[size];
        }
    };

    AutoValue_UpdateCenterTime(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            long updateTime) {
        super(atom, id, events, target, flags, options, updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);

        // Writes the presence marker that createFromParcel checks before reading the id: 1 for
        // null, or 0 followed by the string.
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
        // updateTime goes last as a primitive long, matching the final readLong.
        dest.writeLong(getUpdateTime());
    }
}
