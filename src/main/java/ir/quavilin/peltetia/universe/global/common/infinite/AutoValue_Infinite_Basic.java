/*
 * Makes Basic values Parcelable so they can travel through Android Parcels. writeToParcel writes
 * the eight fields in constructor order, and CREATOR reads them back in the same order, so the two
 * must change together. Id gets an explicit presence marker, while the other fields rely on
 * Parcel's own handling of null parcelables and lists.
 */
package ir.quavilin.peltetia.universe.global.common.infinite;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

final class AutoValue_Infinite_Basic extends $AutoValue_Infinite_Basic {

    /**
     * Every read resolves parcelable and list element classes with Basic's class loader.
     */
    public static final Parcelable.Creator<AutoValue_Infinite_Basic> CREATOR =
            new Parcelable.Creator<AutoValue_Infinite_Basic>() {
                @Override
                public AutoValue_Infinite_Basic createFromParcel(Parcel in) {
                    // Reads must run in exactly the order writeToParcel wrote the fields; a null
                    // atom or flags read back here makes the constructor throw
                    // NullPointerException.
                    return new AutoValue_Infinite_Basic(
                            in.readParcelable(Basic.class.getClassLoader()),
                            in.readInt() == 0 ? in.readString() : null,
                            in.readArrayList(Basic.class.getClassLoader()),
                            in.readParcelable(Basic.class.getClassLoader()),
                            in.readParcelable(Basic.class.getClassLoader()),
                            in.readArrayList(Basic.class.getClassLoader()),
                            in.readParcelable(Basic.class.getClassLoader()),
                            in.readArrayList(Basic.class.getClassLoader())
                    );
                }

                @Override
                public AutoValue_Infinite_Basic[] newArray(int size) {
                    return new AutoValue_Infinite_Basic[size];
                }
            };

    AutoValue_Infinite_Basic(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements) {
        super(atom, id, events, target, flags, options, header, elements);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // For example, id "a" writes 0 followed by "a", while a null id writes only 1 and no
        // string.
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
        dest.writeParcelable(getHeader(), flags);
        dest.writeList(getElements());
    }
}
