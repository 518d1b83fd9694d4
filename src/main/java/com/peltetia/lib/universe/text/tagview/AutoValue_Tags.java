/*
 * Makes Tags parcelable. writeToParcel writes the seven properties in a fixed order and CREATOR
 * reads them back in that same order, so the two must change together; describeContents reports no
 * special contents.
 */
package com.peltetia.lib.universe.text.tagview;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

final class AutoValue_Tags extends $AutoValue_Tags {

    public static final Parcelable.Creator<AutoValue_Tags> CREATOR = new Parcelable.Creator<AutoValue_Tags>() {
        @Override
        public AutoValue_Tags createFromParcel(Parcel in) {
            // Argument order matches the write order. id is read as a string only when the int
            // before it is 0, and the three lists come back as ArrayLists loaded with the Tags
            // class loader.
            return new AutoValue_Tags(
                    (Atom) in.readParcelable(Tags.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(Tags.class.getClassLoader()),
                    (Element) in.readParcelable(Tags.class.getClassLoader()),
                    (Flags) in.readParcelable(Tags.class.getClassLoader()),
                    in.readArrayList(Tags.class.getClassLoader()),
                    in.readArrayList(Tags.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Tags[] newArray(int size) {
            return new AutoValue_Tags[size];
        }
    };

    AutoValue_Tags(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Text> tags) {
        super(atom, id, events, target, flags, options, tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // 1 marks a null id; 0 marks a present id and is followed by the string. createFromParcel
        // reads this marker first.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }

        // The lists go through writeList and come back through readArrayList, so their elements
        // must be values a Parcel can write.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeList(getTags());
    }
}
