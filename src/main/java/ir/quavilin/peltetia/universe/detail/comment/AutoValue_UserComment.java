/*
 * Rebuilds a UserComment from a Parcel and writes one back, passing its eighteen values up to the
 * superclass. writeToParcel and createFromParcel must visit the fields in exactly the same order
 * and with matching calls: writeParcelable pairs with readParcelable, writeList with
 * readArrayList, writeString with readString, and writeInt with readInt. Adding, removing or
 * reordering a field on one side without the other shifts every later read.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Rating;
import ir.quavilin.peltetia.universe.user.User;

import java.util.List;

/**
 * Parcelable form of UserComment; CREATOR reads in the order writeToParcel writes.
 */
final class AutoValue_UserComment extends $AutoValue_UserComment {

    public static final Parcelable.Creator<AutoValue_UserComment> CREATOR = new Parcelable.Creator<AutoValue_UserComment>() {
        @Override
        public AutoValue_UserComment createFromParcel(Parcel in) {
            // Nested Parcelables and list items are resolved through UserComment's class loader,
            // so the classes the comment refers to can be found.
            ClassLoader loader = UserComment.class.getClassLoader();
            // Arguments are read in writeToParcel's order, and the final int is turned back into
            // awaitingAudit.
            return new AutoValue_UserComment(
                    in.readParcelable(loader),
                    in.readString(),
                    in.readArrayList(loader),
                    in.readParcelable(loader),
                    in.readParcelable(loader),
                    in.readArrayList(loader),
                    in.readParcelable(loader),
                    in.readString(),
                    in.readParcelable(loader),
                    in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readParcelable(loader),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_UserComment[] newArray(int size) {
            return new AutoValue_UserComment[size];
        }
    };

    /**
     * Does no work of its own: it only forwards the values to the superclass, in the order the
     * parcel stores them.
     */
    AutoValue_UserComment(Atom atom, String id, List<Event> events, Element target, Flags flags,
                          List<Element> options, User.UserBasic user, String createDate, Rating rating,
                          int rate, int versionCode, String versionInfo, NetworkElement.Basic reportInfo,
                          String body, String commentInfo, String replyUrl, String commentId, boolean awaitingAudit) {
        super(atom, id, events, target, flags, options, user, createDate, rating, rate, versionCode, versionInfo,
                reportInfo, body, commentInfo, replyUrl, commentId, awaitingAudit);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        dest.writeString(getId());
        // writeList writes each item with its type tag, which lets readArrayList rebuild the items
        // on the other side.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getUser(), flags);
        dest.writeString(getCreateDate());
        dest.writeParcelable(getRating(), flags);
        dest.writeInt(getRate());
        dest.writeInt(getVersionCode());
        dest.writeString(getVersionInfo());
        dest.writeParcelable(getReportInfo(), flags);
        dest.writeString(getBody());
        dest.writeString(getCommentInfo());
        dest.writeString(getReplyUrl());
        dest.writeString(getCommentId());
        // The boolean travels as 1 or 0; the reader tests for 1, so true comes back true and any
        // other int comes back false.
        dest.writeInt(isAwaitingAudit() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
