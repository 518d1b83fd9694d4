/*
 * Makes RegisterLoginNetworkElement values Parcelable so Android can pass them between components.
 * writeToParcel writes the fourteen values in one fixed order, and readFromParcel reads them back
 * in that same order into the constructor, so both sides must change together. Nullable strings
 * and the refresh interval carry a leading int marker, nested objects use writeParcelable, lists
 * use writeList, and the four booleans are stored as ints.
 */
package ir.quavilin.peltetia.universe.user.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_RegisterLoginNetworkElement extends $AutoValue_RegisterLoginNetworkElement {


    AutoValue_RegisterLoginNetworkElement(String title, Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, String url, Atom networkAtom, Integer refreshInterval, boolean withDrawer, boolean loginFlow, boolean needToolBar, boolean registerFlow) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, withDrawer, loginFlow, needToolBar, registerFlow);
    }

    /**
     * The order is the format: title, atom, id, events, target, flags, options, url, networkAtom,
     * refreshInterval, then the four boolean ints. Inserting a value anywhere shifts every read
     * that comes after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable values are preceded by a marker: 0 = present, 1 = null
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        dest.writeParcelable(getAtom(), flags);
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
        // url has no marker because writeString records null itself and readString gives it back.
        dest.writeString(getUrl());
        dest.writeParcelable(getNetworkAtom(), flags);

        if (getRefreshInterval() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // getRefreshInterval is unboxed only after the null check, so a null interval writes
            // just the marker 1.
            dest.writeInt(getRefreshInterval());
        }
        // Booleans are written as 1 or 0 and read back with == 1. Their position, not the getter
        // name, decides which constructor argument each one fills: withDrawer, loginFlow,
        // needToolBar, then registerFlow.
        dest.writeInt(isWithDrawer() ? 1 : 0);
        dest.writeInt(isFromLoginFragment() ? 1 : 0);
        dest.writeInt(needToolBar() ? 1 : 0);
        dest.writeInt(isFromRegisterFragment() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a parcel;
     * both methods delegate to the helpers below.
     */
    public static final Parcelable.Creator<AutoValue_RegisterLoginNetworkElement> CREATOR =
            new Parcelable.Creator<AutoValue_RegisterLoginNetworkElement>() {
                @Override
                public AutoValue_RegisterLoginNetworkElement createFromParcel(Parcel source) {
                    return readFromParcel(source);
                }

                @Override
                public AutoValue_RegisterLoginNetworkElement[] newArray(int size) {
                    return createArray(size);
                }

                // Java evaluates constructor arguments left to right, and that keeps these reads
                // in the order they were written. Each marker read decides whether the next
                // readString or readInt runs; for example, a title marker of 1 goes straight on to
                // the atom. RegisterLoginNetworkElement's class loader resolves the Parcelable
                // classes inside the nested objects and lists.
                public AutoValue_RegisterLoginNetworkElement readFromParcel(Parcel source) {
                    return new AutoValue_RegisterLoginNetworkElement(
                            source.readInt() == 0 ? source.readString() : null,
                            (Atom) source.readParcelable(RegisterLoginNetworkElement.class.getClassLoader()),
                            source.readInt() == 0 ? source.readString() : null,
                            source.readArrayList(RegisterLoginNetworkElement.class.getClassLoader()),
                            (Element) source.readParcelable(RegisterLoginNetworkElement.class.getClassLoader()),
                            (Flags) source.readParcelable(RegisterLoginNetworkElement.class.getClassLoader()),
                            source.readArrayList(RegisterLoginNetworkElement.class.getClassLoader()),
                            source.readString(),
                            (Atom) source.readParcelable(RegisterLoginNetworkElement.class.getClassLoader()),
                            (source.readInt() == 0 ? source.readInt() : null),
                            source.readInt() == 1,
                            source.readInt() == 1,
                            source.readInt() == 1,
                            source.readInt() == 1
                    );
                }

                public AutoValue_RegisterLoginNetworkElement[] createArray(int size) {
                    return new AutoValue_RegisterLoginNetworkElement[size];
                }
            };
}
