/*
 * Lets a UserProfile travel through an Android Parcel by writing and reading all fourteen
 * properties as one fixed sequence. writeToParcel emits the atom, id, events, target, flags,
 * options, elements, pagination, name, avatar, cover, invite target, subscriber and title, and
 * CREATOR reads them back in that same order into the constructor. No field names are stored, so
 * the position of each value is the only thing linking a write to its read.
 */
package ir.quavilin.peltetia.universe.user.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.global.list.Pagination;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;
import ir.quavilin.peltetia.universe.user.IaUser;

import java.util.List;

final class AutoValue_UserProfile extends $AutoValue_UserProfile {
    /**
     * Android finds this static field by name to rebuild instances, so it must stay public, static
     * and called CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_UserProfile> CREATOR = new Parcelable.Creator<AutoValue_UserProfile>() {
        @Override
        public AutoValue_UserProfile createFromParcel(Parcel in) {
            // Argument order here must match the write order exactly; inserting a property on one
            // side only shifts every later read and ends in wrong values or a ClassCastException
            // on the casts.
            return new AutoValue_UserProfile(
                    (Atom) in.readParcelable(UserProfile.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readString() : null,
                    in.readArrayList(UserProfile.class.getClassLoader()),
                    (Element) in.readParcelable(UserProfile.class.getClassLoader()),
                    (Flags) in.readParcelable(UserProfile.class.getClassLoader()),
                    in.readArrayList(UserProfile.class.getClassLoader()),
                    in.readArrayList(UserProfile.class.getClassLoader()),
                    (Pagination) in.readParcelable(UserProfile.class.getClassLoader()),
                    (ElementWrapper<TextElement.Basic>) in.readParcelable(UserProfile.class.getClassLoader()),
                    (Avatar) in.readParcelable(UserProfile.class.getClassLoader()),
                    (Image.Basic) in.readParcelable(UserProfile.class.getClassLoader()),
                    (InviteFriendsTarget) in.readParcelable(UserProfile.class.getClassLoader()),
                    (IaUser) in.readParcelable(UserProfile.class.getClassLoader()),
                    (in.readInt() == 0) ? in.readString() : null);
        }

        @Override
        public AutoValue_UserProfile[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AutoValue_UserProfile[size];
        }
    };

    /**
     * Hands all fourteen values to the superclass unchanged, in the same order CREATOR reads them.
     */
    AutoValue_UserProfile(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> elements, Pagination pagination, ElementWrapper<TextElement.Basic> name, Avatar avatar, Image.Basic cover, InviteFriendsTarget friendsTarget, IaUser subscriber, String title) {
        super(atom, id, events, target, flags, options, elements, pagination, name, avatar, cover, friendsTarget, subscriber, title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to every nested parcelable, so each one sees the same
        // write context.
        dest.writeParcelable(getAtom(), flags);
        // nullable strings are preceded by a marker: 0 = present, 1 = null
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Lists are written element by element and come back as ArrayLists read with UserProfile's
        // class loader.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeList(getElements());
        dest.writeParcelable(getPagination(), flags);
        dest.writeParcelable(getName(), flags);
        dest.writeParcelable(getAvatar(), flags);
        dest.writeParcelable(getCover(), flags);
        dest.writeParcelable(getInviteFriendsTarget(), flags);
        dest.writeParcelable(getSubscriber(), flags);
        // Title uses the same present/null marker as id and is the last value, so it is also the
        // last thing CREATOR reads.
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that nothing special, such as a file descriptor, is in the written data.
        return 0;
    }
}
