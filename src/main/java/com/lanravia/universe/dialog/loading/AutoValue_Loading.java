/*
 * Writes a Loading element into an Android Parcel in a fixed order that LoadingCreator must mirror
 * when reading. The constructor hands every value to the parent. writeToParcel emits the shared
 * element fields, then the back color, then the two optional flags.
 */
package com.lanravia.universe.dialog.loading;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Loading extends $AutoValue_Loading {

    public static final Parcelable.Creator<AutoValue_Loading> CREATOR = new LoadingCreator();

    AutoValue_Loading(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags, List<Element> options,
            Color backColor,
            Boolean hasCard,
            Boolean hasTransparentBack) {
        super(
                atom,
                id,
                events,
                target,
                flags, options,
                backColor,
                hasCard,
                hasTransparentBack);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(getAtom(), flags);

        // The id is written with a null marker: 1 alone for null, or 0 followed by the string.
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
        dest.writeParcelable(getBackColor(), flags);
        // hasCard and hasTransparentBack are boxed, so each takes one int when null and two ints
        // when set; for example, true writes 0 then 1, and false writes 0 then 0.
        if (getHasCard() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(
                    getHasCard()
                            ? 1
                            : 0);
        }
        if (getHasTransparentBack() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(
                    getHasTransparentBack()
                            ? 1
                            : 0);
        }
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }
}
