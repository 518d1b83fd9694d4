/*
 * Parcelable form of GoCommentsView.GoComments: the six element fields plus the comments list.
 * writeToParcel and CREATOR.createFromParcel use one fixed order, atom, id, events, target, flags,
 * options and then comments. A field added to one method must go at the same position in the
 * other.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.comment.Comment;

import java.util.List;

final class AutoValue_GoCommentsView_GoComments
        extends $AutoValue_GoCommentsView_GoComments {


    public static final Parcelable.Creator<AutoValue_GoCommentsView_GoComments> CREATOR = new Parcelable.Creator<AutoValue_GoCommentsView_GoComments>() {
        @Override
        public AutoValue_GoCommentsView_GoComments[] newArray(int size) {
            return new AutoValue_GoCommentsView_GoComments[size];
        }

        @Override
        public AutoValue_GoCommentsView_GoComments createFromParcel(Parcel in) {
            // Reads each value in write order, with the last readArrayList filling comments. The
            // id string is read only after a 0 marker, so a 1 marker gives a null id. The lists
            // are rebuilt using GoComments' class loader for their elements.
            return new AutoValue_GoCommentsView_GoComments((Atom) in.readParcelable(GoCommentsView.GoComments.class.getClassLoader()), in.readInt() == 0 ? in.readString() : null, in.readArrayList(GoCommentsView.GoComments.class.getClassLoader()), (Element) in.readParcelable(GoCommentsView.GoComments.class.getClassLoader()), (Flags) in.readParcelable(GoCommentsView.GoComments.class.getClassLoader()), in.readArrayList(GoCommentsView.GoComments.class.getClassLoader()), in.readArrayList(GoCommentsView.GoComments.class.getClassLoader()));
        }

    };

    AutoValue_GoCommentsView_GoComments(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Comment.Basic> comments) {
        super(atom, id, events, target, flags, options, comments);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.getAtom(), flags);
        // Marker int before the id: 1 alone for null, or 0 followed by the string.
        if (this.getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getId());
        }
        dest.writeList(this.getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(this.getFlags(), flags);
        dest.writeList(this.getOptions());
        // Comments go last, after options, matching the final read in createFromParcel.
        dest.writeList(this.getComments());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
