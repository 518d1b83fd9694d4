/*
 * Makes AboutUs an Android Parcelable as the final concrete class. writeToParcel and CREATOR must
 * handle the fields in the same order: atom, id, events, target, flags, options, aboutUs, cover,
 * logo, character. Each String is preceded by an int marker, 0 when a string follows and 1 when
 * the value is null.
 */
package ir.quavilin.peltetia.universe.misc.aboutus;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_AboutUs extends $AutoValue_AboutUs {

    /**
     * Reads the fields back in the order writeToParcel wrote them, and uses AboutUs's class loader
     * to resolve the nested Parcelable and list classes. If atom or flags comes back null, the
     * constructor throws.
     */
    public static final Parcelable.Creator<AutoValue_AboutUs> CREATOR = new Parcelable.Creator<AutoValue_AboutUs>() {
        @Override
        public AutoValue_AboutUs createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, which matches the write order. For id, a
            // marker of 0 reads the following string, and a marker of 1 gives null with nothing
            // more read.
            return new AutoValue_AboutUs(
                    in.readParcelable(AboutUs.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(AboutUs.class.getClassLoader()),
                    in.readParcelable(AboutUs.class.getClassLoader()),
                    in.readParcelable(AboutUs.class.getClassLoader()),
                    in.readArrayList(AboutUs.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readParcelable(AboutUs.class.getClassLoader()),
                    in.readParcelable(AboutUs.class.getClassLoader()),
                    in.readParcelable(AboutUs.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_AboutUs[] newArray(int size) {
            return new AutoValue_AboutUs[size];
        }
    };

    AutoValue_AboutUs(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String aboutUs, Image.Basic cover, Image.Basic logo, Image.Basic character) {
        super(atom, id, events, target, flags, options, aboutUs, cover, logo, character);
    }

    @Override
    public int describeContents() {
        // No file descriptors are included in the parcel, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // writeList and readArrayList carry a null list through as null, so the lists need no
        // marker of their own.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        if (aboutUs() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(aboutUs());
        }
        dest.writeParcelable(cover(), flags);
        dest.writeParcelable(logo(), flags);
        dest.writeParcelable(character(), flags);
    }
}
