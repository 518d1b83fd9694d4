/*
 * Holds a Text2Logo value that Android can flatten into a Parcel and rebuild from one.
 * writeToParcel writes the nine properties in a fixed order, and CREATOR reads them back in that
 * same order before passing them to the superclass constructor. A Parcel carries no field names,
 * so the two sequences must stay aligned field for field.
 */
package com.peltetia.lib.universe.text.text2logo;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

final class AutoValue_Text2Logo extends $AutoValue_Text2Logo {

    /**
     * Every read uses Text2Logo's class loader, so nested parcelables and list items resolve to
     * this library's classes. Reordering any read without the matching write shifts and corrupts
     * every field after it.
     */
    public static final Parcelable.Creator<AutoValue_Text2Logo> CREATOR = new Parcelable.Creator<AutoValue_Text2Logo>() {
        @Override
        public AutoValue_Text2Logo createFromParcel(Parcel in) {
            return new AutoValue_Text2Logo(
                    in.readParcelable(Text2Logo.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(Text2Logo.class.getClassLoader()),
                    in.readParcelable(Text2Logo.class.getClassLoader()),
                    in.readParcelable(Text2Logo.class.getClassLoader()),
                    in.readArrayList(Text2Logo.class.getClassLoader()),
                    in.readParcelable(Text2Logo.class.getClassLoader()),
                    in.readParcelable(Text2Logo.class.getClassLoader()),
                    in.readParcelable(Text2Logo.class.getClassLoader()));
        }

        @Override
        public AutoValue_Text2Logo[] newArray(int size) {
            return new AutoValue_Text2Logo[size];
        }
    };

    AutoValue_Text2Logo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Text text1,
            Text text2,
            Image icon) {
        super(atom, id, events, target, flags, options, text1, text2, icon);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // 1 marks a missing id, 0 is followed by the id itself
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Lists go through writeList here and come back through readArrayList, so the events and
        // options arrive as ArrayList instances.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getText1(), flags);
        dest.writeParcelable(getText2(), flags);
        dest.writeParcelable(getIcon(), flags);
    }

    @Override
    public int describeContents() {
        // No special contents, such as file descriptors, are declared for this parcel.
        return 0;
    }
}
