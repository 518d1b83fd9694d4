/*
 * Makes FloatingList parcelable. writeToParcel flattens the sixteen properties in a fixed order,
 * and CREATOR reads them back in the same order to rebuild an AutoValue_FloatingList. Nullable
 * String and Integer values are preceded by an int marker, 1 for null and 0 for present, while
 * parcelables and lists are written directly.
 */
package com.peltetia.lib.universe.list.floatinglist;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.commons.misc.Padding;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

/**
 * The concrete type produced both by JSON reading and by unparceling.
 */
final class AutoValue_FloatingList extends $AutoValue_FloatingList {

    /**
     * FloatingList's class loader is used for every nested parcelable and every list item.
     */
    public static final Parcelable.Creator<AutoValue_FloatingList> CREATOR = new Parcelable.Creator<AutoValue_FloatingList>() {
        @Override
        public AutoValue_FloatingList createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read call consumes the parcel in
            // exactly the order writeToParcel wrote it; for example, a null height was written as
            // a lone 1, the marker test fails, and null is passed without reading any value.
            return new AutoValue_FloatingList((Atom) in.readParcelable(FloatingList.class.getClassLoader()), in.readInt() == 0 ? in.readString() : null, in.readArrayList(FloatingList.class.getClassLoader()), (Element) in.readParcelable(FloatingList.class.getClassLoader()), (Flags) in.readParcelable(FloatingList.class.getClassLoader()), in.readArrayList(FloatingList.class.getClassLoader()), in.readArrayList(FloatingList.class.getClassLoader()), (Pagination) in.readParcelable(FloatingList.class.getClassLoader()), (Color) in.readParcelable(FloatingList.class.getClassLoader()), in.readInt() == 0 ? in.readInt() : null, (Padding) in.readParcelable(FloatingList.class.getClassLoader()), (Padding) in.readParcelable(FloatingList.class.getClassLoader()), in.readInt() == 0 ? in.readString() : null, in.readInt() == 0 ? in.readInt() : null, in.readInt() == 0 ? in.readInt() : null, (Image) in.readParcelable(FloatingList.class.getClassLoader()));
        }

        @Override
        public AutoValue_FloatingList[] newArray(int size) {
            return new AutoValue_FloatingList[size];
        }
    };

    AutoValue_FloatingList(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            List<Element> elements,
            Pagination pagination,
            Color color,
            Integer height,
            Padding padding,
            Padding spaceDecoration,
            String layoutManager,
            Integer spanCount,
            Integer columnWidth,
            Image icon) {
        super(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth, icon);
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is a contract with createFromParcel; adding, removing or moving any
     * write needs the same change in the creator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            // Marker 1 means null with no string following it; 0 means the string follows.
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
        // The same marker scheme keeps getHeight() from being unboxed when it is null.
        if (getHeight() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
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
        dest.writeParcelable(getIcon(), flags);
    }
}
