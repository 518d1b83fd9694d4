/*
 * Concrete Gender that can go into a Parcel. Its eight values pass straight to the parent
 * constructor, and writeToParcel stores them by position for CREATOR to read back.
 */
package ir.quavilin.peltetia.universe.user.profile.edit.personalinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Parcelable form of Gender, written and read in the constructor's field order.
 */
final class AutoValue_Gender extends $AutoValue_Gender {

    public static final Parcelable.Creator<AutoValue_Gender> CREATOR = new Parcelable.Creator<AutoValue_Gender>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_Gender createFromParcel(Parcel in) {
            // Gender's class loader resolves the classes of the atom, the list items, the target
            // and the flags.
            ClassLoader loader = Gender.class.getClassLoader();
            // Read order: atom, id, events, target, flags, options, text, then genderStatus as a
            // plain int. This matches writeToParcel.
            return new AutoValue_Gender((Atom) in.readParcelable(loader), in.readString(), in.readArrayList(loader),
                    (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader), in.readArrayList(loader),
                    in.readString(), in.readInt());
        }

        @Override
        public AutoValue_Gender[] newArray(int size) {
            return new AutoValue_Gender[size];
        }
    };

    AutoValue_Gender(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options,
            String text, int genderStatus) {
        super(atom, id, events, target, flags, options, text, genderStatus);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        dest.writeString(getId());
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeString(getText());
        // genderStatus is a primitive int, written with writeInt, so it can never come back null.
        // An added field must be appended at the same position in both methods.
        dest.writeInt(getGenderStatus());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
