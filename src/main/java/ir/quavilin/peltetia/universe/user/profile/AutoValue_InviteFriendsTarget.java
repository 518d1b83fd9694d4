/*
 * Concrete InviteFriendsTarget that can go into a Parcel. The constructor forwards its eleven
 * values to the parent. writeToParcel and CREATOR map those values to parcel positions one for
 * one.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Parcelable form of InviteFriendsTarget, written and read in the constructor's field order.
 */
final class AutoValue_InviteFriendsTarget extends $AutoValue_InviteFriendsTarget {

    public static final Parcelable.Creator<AutoValue_InviteFriendsTarget> CREATOR = new Parcelable.Creator<AutoValue_InviteFriendsTarget>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_InviteFriendsTarget createFromParcel(Parcel in) {
            // InviteFriendsTarget's class loader resolves the classes of the atoms, the list
            // items, the target and the flags.
            ClassLoader loader = InviteFriendsTarget.class.getClassLoader();
            // Positions: title, atom, id, events, target, flags, options, url, network atom,
            // refresh interval, tde. Each read must match the write at the same position in
            // writeToParcel.
            return new AutoValue_InviteFriendsTarget(in.readString(), (Atom) in.readParcelable(loader), in.readString(),
                    in.readArrayList(loader), (Element) in.readParcelable(loader), (Flags) in.readParcelable(loader),
                    in.readArrayList(loader), in.readString(), (Atom) in.readParcelable(loader),
                    (Integer) in.readValue(loader), in.readString());
        }

        @Override
        public AutoValue_InviteFriendsTarget[] newArray(int size) {
            return new AutoValue_InviteFriendsTarget[size];
        }
    };

    AutoValue_InviteFriendsTarget(String title, Atom atom, String id, List<Event> events, Element target, Flags flags,
            List<Element> options, String url, Atom networkAtom, Integer refreshInterval, String tde) {
        super(title, atom, id, events, target, flags, options, url, networkAtom, refreshInterval, tde);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeParcelable(getAtom(), flags);
        dest.writeString(getId());
        // Lists go out through writeList and come back from readArrayList, so after a round trip
        // they are ArrayLists.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeString(getUrl());
        dest.writeParcelable(getNetworkAtom(), flags);
        // writeValue records null as well as a number, so a missing refresh interval comes back as
        // null rather than 0 when readValue reads it.
        dest.writeValue(getRefreshInterval());
        dest.writeString(getTde());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
