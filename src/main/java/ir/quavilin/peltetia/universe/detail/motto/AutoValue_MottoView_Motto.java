/*
 * Writes a motto entry with writeValue and rebuilds it with readValue in the constructor's order.
 * The order is the six element fields, then the motto, its changes and secondary changes, then the
 * show-in-description flag. The three strings are told apart only by position, so their order must
 * match on both sides.
 */
package ir.quavilin.peltetia.universe.detail.motto;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.util.List;

/**
 * Parcelable form of MottoView.Motto, written and read in the constructor's field order.
 */
final class AutoValue_MottoView_Motto extends $AutoValue_MottoView_Motto {

    public static final Parcelable.Creator<AutoValue_MottoView_Motto> CREATOR = new Parcelable.Creator<AutoValue_MottoView_Motto>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_MottoView_Motto createFromParcel(Parcel in) {
            // Values are resolved through the Motto class's loader.
            ClassLoader loader = MottoView.Motto.class.getClassLoader();
            // Casts mirror the write order. The last value comes back as a Boolean and is unboxed
            // into showInDescription; it cannot be null because writeToParcel boxes a primitive
            // boolean.
            return new AutoValue_MottoView_Motto(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (Boolean) in.readValue(loader));
        }

        @Override
        public AutoValue_MottoView_Motto[] newArray(int size) {
            return new AutoValue_MottoView_Motto[size];
        }
    };

    /**
     * Forwards all ten values to the superclass in parcel order.
     */
    AutoValue_MottoView_Motto(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String motto, String changes, String changesSecondary, boolean showInDescription) {
        super(atom, id, events, target, flags, options, motto, changes, changesSecondary, showInDescription);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getMotto());
        dest.writeValue(getChanges());
        dest.writeValue(getChangesSecondary());
        // isShowInDescription is boxed to Boolean, matching the read side's cast.
        dest.writeValue(isShowInDescription());
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so 0 is returned.
        return 0;
    }
}
