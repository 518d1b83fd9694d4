/*
 * Writes a developer entry's six element values, then its website, email and permission list, into
 * a Parcel with writeValue. It rebuilds the entry with readValue and casts in the same order. The
 * three trailing strings are told apart only by position, so their order must stay the same on
 * both sides.
 */
package ir.quavilin.peltetia.universe.detail.developer;

import android.os.Parcel;
import android.os.Parcelable;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import java.util.List;

/**
 * Parcelable form of DeveloperView.Developer, written and read in the constructor's field order.
 */
final class AutoValue_DeveloperView_Developer extends $AutoValue_DeveloperView_Developer {

    public static final Parcelable.Creator<AutoValue_DeveloperView_Developer> CREATOR = new Parcelable.Creator<AutoValue_DeveloperView_Developer>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_DeveloperView_Developer createFromParcel(Parcel in) {
            // List items and nested values are resolved through the Developer class's loader.
            ClassLoader loader = DeveloperView.Developer.class.getClassLoader();
            // Each cast must match the type written at the same position, or reading throws
            // ClassCastException; the three final strings are website, email and permissionsList,
            // in that order.
            return new AutoValue_DeveloperView_Developer(
                    (Atom) in.readValue(loader),
                    (String) in.readValue(loader),
                    (List<Event>) in.readValue(loader),
                    (Element) in.readValue(loader),
                    (Flags) in.readValue(loader),
                    (List<Element>) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader),
                    (String) in.readValue(loader));
        }

        @Override
        public AutoValue_DeveloperView_Developer[] newArray(int size) {
            return new AutoValue_DeveloperView_Developer[size];
        }
    };

    AutoValue_DeveloperView_Developer(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String website, String email, String permissionsList) {
        super(atom, id, events, target, flags, options, website, email, permissionsList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getAtom());
        dest.writeValue(getId());
        dest.writeValue(getEvents());
        dest.writeValue(getTarget());
        dest.writeValue(getFlags());
        dest.writeValue(getOptions());
        dest.writeValue(getWebsite());
        dest.writeValue(getEmail());
        // getPermissions supplies the constructor's permissionsList argument, so it is read back
        // as the last value.
        dest.writeValue(getPermissions());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
