/*
 * Parcelable form of CommentDividerView.Divider, carrying only the six element fields.
 * writeToParcel and CREATOR.createFromParcel have to handle them in the same order: atom, id,
 * events, target, flags, options. Parcel reads are positional, so any mismatch would shift every
 * later value.
 */
package ir.quavilin.peltetia.universe.detail.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_CommentDividerView_Divider
        extends $AutoValue_CommentDividerView_Divider {


    public static final Parcelable.Creator<AutoValue_CommentDividerView_Divider> CREATOR = new Parcelable.Creator<AutoValue_CommentDividerView_Divider>() {
        @Override
        public AutoValue_CommentDividerView_Divider[] newArray(int size) {
            return new AutoValue_CommentDividerView_Divider[size];
        }

        @Override
        public AutoValue_CommentDividerView_Divider createFromParcel(Parcel in) {
            // Reads each value in write order. The id string is read only when the marker int is
            // 0, so a null id written as marker 1 comes back null with no string consumed. The
            // lists and parcelables are read with Divider's class loader.
            return new AutoValue_CommentDividerView_Divider((Atom) in.readParcelable(CommentDividerView.Divider.class.getClassLoader()), in.readInt() == 0 ? in.readString() : null, in.readArrayList(CommentDividerView.Divider.class.getClassLoader()), (Element) in.readParcelable(CommentDividerView.Divider.class.getClassLoader()), (Flags) in.readParcelable(CommentDividerView.Divider.class.getClassLoader()), in.readArrayList(CommentDividerView.Divider.class.getClassLoader()));
        }

    };

    AutoValue_CommentDividerView_Divider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options) {
        super(atom, id, events, target, flags, options);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.getAtom(), flags);
        // The id is preceded by a marker int. A null id writes 1 alone, while an id such as "d1"
        // writes 0 and then "d1", so the reader knows whether a string follows.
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
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are declared.
        return 0;
    }

}
