/*
 * Parcelable form of BasicListElement, written in constructor order: the element fields, the list
 * of child elements, pagination, colour, and then the size and layout settings. The nullable id,
 * height, layout manager, span count and column width are each preceded by an int marker, 1 for
 * null and 0 for present, with the value written only when present. The other fields go through
 * writeParcelable or writeList, and BasicListElementCreator has to read the same sequence back.
 */
package com.lanravia.universe.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.commons.misc.Padding;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_BasicListElement extends $AutoValue_BasicListElement {
    public static final Parcelable.Creator<AutoValue_BasicListElement> CREATOR =
            new BasicListElementCreator();

    AutoValue_BasicListElement(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final List<Element> elements,
            final ListElement.Pagination pagination,
            Color color,
            final Integer height,
            final Padding padding,
            final Padding spaceDecoration,
            final String layoutManager,
            final Integer spanCount,
            final Integer columnWidth) {
        super(atom, id, events, target, flags, options, elements, pagination, color, height, padding, spaceDecoration, layoutManager, spanCount, columnWidth);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // The child elements are written with writeList, so each one must be a value Parcel can
        // write, such as a Parcelable element.
        dest.writeList(getElements());
        dest.writeParcelable(getPagination(), flags);
        dest.writeParcelable(getColor(), flags);
        // Example: a null height writes just 1, while a height of 48 writes 0 and then 48.
        if (getHeight() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getHeight());
        }
        dest.writeParcelable(getPadding(), flags);
        dest.writeParcelable(getSpaceDecoration(), flags);
        // The layout manager is a free string that is written only when present.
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

    @Override
    public int describeContents() {
        return 0;
    }

}
