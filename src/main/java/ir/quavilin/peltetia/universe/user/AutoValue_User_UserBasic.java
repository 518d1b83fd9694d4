/*
 * Concrete User.UserBasic that can travel in a Parcel. The constructor forwards all ten values to
 * the parent unchanged. The parcel holds five element parts (atom, events, target, flags, options)
 * followed by five strings.
 */
package ir.quavilin.peltetia.universe.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Parcelable form of User.UserBasic; CREATOR reads in the order writeToParcel writes.
 */
final class AutoValue_User_UserBasic extends $AutoValue_User_UserBasic {

    public static final Parcelable.Creator<AutoValue_User_UserBasic> CREATOR = new Parcelable.Creator<AutoValue_User_UserBasic>() {
        @Override
        public AutoValue_User_UserBasic createFromParcel(Parcel in) {
            // User.UserBasic's class loader resolves the classes of the atom, the list items, the
            // target and the flags.
            ClassLoader loader = User.UserBasic.class.getClassLoader();
            // Arguments follow the constructor: atom, events, target, flags, options, then id,
            // email, name, avatar and color. The five strings are indistinguishable in the parcel,
            // so swapping two readString calls would silently swap those fields.
            return new AutoValue_User_UserBasic(
                    in.readParcelable(loader),
                    in.readArrayList(loader),
                    in.readParcelable(loader),
                    in.readParcelable(loader),
                    in.readArrayList(loader),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_User_UserBasic[] newArray(int size) {
            return new AutoValue_User_UserBasic[size];
        }
    };

    AutoValue_User_UserBasic(Atom atom, List<Event> events, Element target, Flags flags, List<Element> options,
                             String id, String email, String name, String avatar, String color) {
        super(atom, events, target, flags, options, id, email, name, avatar, color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel stores positions, not field names. A field added or moved here must move to
        // the same place in createFromParcel.
        dest.writeParcelable(getAtom(), flags);
        // writeList writes each item by its runtime type, so event and option items must be types
        // a Parcel can write; they return as an ArrayList.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeString(getId());
        dest.writeString(getEmail());
        dest.writeString(getName());
        dest.writeString(getAvatar());
        dest.writeString(getColor());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
