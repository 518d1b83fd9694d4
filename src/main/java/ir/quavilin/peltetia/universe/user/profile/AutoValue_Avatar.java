/*
 * Makes Avatar instances Android Parcelables. writeToParcel writes the seven properties in a fixed
 * order, and the private Parcel constructor reads them back in that same order before passing them
 * to the superclass.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

final class AutoValue_Avatar extends $AutoValue_Avatar {

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * the requested size.
     */
    public static final Parcelable.Creator<AutoValue_Avatar> CREATOR = new Parcelable.Creator<AutoValue_Avatar>() {
        @Override
        public AutoValue_Avatar createFromParcel(Parcel source) {
            return new AutoValue_Avatar(source);
        }

        @Override
        public AutoValue_Avatar[] newArray(int size) {
            return new AutoValue_Avatar[size];
        }
    };

    private AutoValue_Avatar(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the write order. The
        // int read before id is 0 when a string follows and 1 when id was null.
        this((Atom) in.readParcelable(Avatar.class.getClassLoader()),in.readInt() == 0 ? in.readString() : null,in.readArrayList(Avatar.class.getClassLoader()),(Element) in.readParcelable(Avatar.class.getClassLoader()),(Flags) in.readParcelable(Avatar.class.getClassLoader()),in.readArrayList(Avatar.class.getClassLoader()),(ElementWrapper) in.readParcelable(Avatar.class.getClassLoader()));
    }

    AutoValue_Avatar(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, ElementWrapper<TextElement.Basic> user) {
        super(atom, id, events, target, flags, options, user);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A marker int comes before id because the string is written only when present; reading
        // must check the marker before calling readString.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Lists are written with writeList and read back with readArrayList using Avatar's class
        // loader.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getUser(), flags);
    }
}
