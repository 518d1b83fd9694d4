/*
 * Writes a Division into an Android Parcel in the exact order DivisionCreator must use to read it
 * back. The constructor forwards all fields to the parent. After the shared element fields come
 * the cover, the tab list, the default index, the fixed and no-swiping flags, the indicator color,
 * the no-indicator flag, the tab padding and the back color.
 */
package com.lanravia.universe.division.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.division.tab.Tab;

import java.util.List;

final class AutoValue_Division extends $AutoValue_Division {

    public static final Parcelable.Creator<AutoValue_Division> CREATOR = new DivisionCreator();

    AutoValue_Division(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags, List<Element> options,
        Element cover,
        List<Tab> tabs,
        int defaultItem,
        boolean fixed,
        boolean noSwiping,
        Color indicatorColor,
        boolean noIndicator,
        int tabsPadding,
        Color backColor) {
        super(
            atom,
            id,
            events,
            target,
            flags, options,
            cover,
            tabs,
            defaultItem,
            fixed,
            noSwiping,
            indicatorColor,
            noIndicator,
            tabsPadding,
            backColor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(getAtom(), flags);

        // The id carries a null marker: 1 alone for null, otherwise 0 followed by the string.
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
        dest.writeParcelable(getCover(), flags);
        // The tabs go through writeList, which writes each entry as a generic parcel value, so
        // reading them back needs a class loader that can resolve the Tab classes.
        dest.writeList(getTabs());
        dest.writeInt(getDefault());
        // These booleans are primitives with no null state, so each is a single int, 1 or 0, with
        // no marker, unlike the boxed flags of the dialog types.
        dest.writeInt(
            isFixed()
                ? 1
                : 0);
        dest.writeInt(
            isNoSwiping()
                ? 1
                : 0);
        dest.writeParcelable(getIndicatorColor(), flags);
        dest.writeInt(
            isNoIndicator()
                ? 1
                : 0);
        dest.writeInt(getTabsPadding());
        dest.writeParcelable(getBackColor(), flags);
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }
}
