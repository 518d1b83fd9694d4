/*
 * Writes a BasicListElement into an Android Parcel and rebuilds it field by field, in one fixed
 * order. Parcelable fields go through writeParcelable and list fields through writeList. Nullable
 * String and Integer fields are written as a marker int, 1 for null and 0 for present, followed by
 * the value only when present. CREATOR reads the same sequence back with BasicListElement's class
 * loader, so writeToParcel and createFromParcel must list fields in the same order. Any field
 * added to one has to be added to the other at the same place.
 */
package com.peltetia.lib.universe.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicListElement extends $AutoValue_BasicListElement {

    AutoValue_BasicListElement(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, List<Element> elements, ListElement.Pagination pagination, Color color, Integer height, Padding padding, Padding spaceDecoration, String layoutManager, Integer spanCount, Integer columnWidth) {
        super(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors among what is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The marker comes first: 1 means null and nothing follows, 0 means the string follows.
        // writeInt takes a primitive, so the same scheme is reused for height, spanCount and
        // columnWidth.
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
        dest.writeList(getElements());
        dest.writeParcelable(getPagination(), flags);
        dest.writeParcelable(getColor(), flags);
        if (getHeight() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // getHeight() is unboxed here, which is only reached after the null check above.
            dest.writeInt(getHeight());
        }
        dest.writeParcelable(getPadding(), flags);
        dest.writeParcelable(getSpaceDecoration(), flags);
        if (getLayoutManager() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getLayoutManager());
        }
        if (getSpanCount() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getSpanCount());
        }
        if (getColumnWidth() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getColumnWidth());
        }
    }

    public static final Parcelable.Creator<AutoValue_BasicListElement> CREATOR = new Parcelable.Creator<AutoValue_BasicListElement>() {
        @Override
        public AutoValue_BasicListElement[] newArray(int size) {
            return new AutoValue_BasicListElement[size];
        }

        @Override
        public AutoValue_BasicListElement createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the reads consume the parcel
            // in write order. Each marker expression reads one int, then reads a value only when
            // the marker is 0. For example, a null height reads just 1 and leaves the next read on
            // the padding parcelable.
            return new AutoValue_BasicListElement(
                (Atom) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                in.readInt() == 0 ? in.readString() : null, 
                in.readArrayList(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                (Element) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                (Flags) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                in.readArrayList(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                in.readArrayList(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                (ListElement.Pagination) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                (Color) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                in.readInt() == 0 ? in.readInt() : null, 
                (Padding) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                (Padding) in.readParcelable(com.peltetia.lib.universe.list.BasicListElement.class.getClassLoader()), 
                in.readInt() == 0 ? in.readString() : null, 
                in.readInt() == 0 ? in.readInt() : null, 
                in.readInt() == 0 ? in.readInt() : null
            );
        }
    };
}
