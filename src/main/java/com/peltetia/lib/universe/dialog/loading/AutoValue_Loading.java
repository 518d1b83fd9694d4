/*
 * Concrete Loading that can be passed through an Android Parcel. writeToParcel writes the nine
 * properties in a fixed order, and CREATOR reads them back in that same order, so the two must
 * change together. The nullable id and the two Booleans are preceded by a marker int, where 1
 * means null and 0 means a value follows.
 */
package com.peltetia.lib.universe.dialog.loading;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_Loading extends $AutoValue_Loading {

    AutoValue_Loading(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Color backColor,
            Boolean hasCard,
            Boolean hasTransparentBack) {
        super(atom, id, events, target, flags, options, backColor, hasCard, hasTransparentBack);
    }

    public static final Parcelable.Creator<AutoValue_Loading> CREATOR = new Parcelable.Creator<AutoValue_Loading>() {
        @Override
        public AutoValue_Loading createFromParcel(Parcel in) {
            AutoValue_Loading value;
            // Java evaluates constructor arguments left to right, which keeps the reads in the
            // order writeToParcel wrote them. For hasCard = false the parcel holds 0 then 0: the
            // first 0 says a value follows and the second reads as false. For null, only a single
            // 1 is read.
            value = new AutoValue_Loading(
                    (Atom) in.readParcelable(Loading.class.getClassLoader()),
                    (in.readInt() == 0 ? in.readString() : null),
                    (List<Event>) in.readArrayList(Loading.class.getClassLoader()),
                    (Element) in.readParcelable(Loading.class.getClassLoader()),
                    (Flags) in.readParcelable(Loading.class.getClassLoader()),
                    (List<Element>) in.readArrayList(Loading.class.getClassLoader()),
                    (Color) in.readParcelable(Loading.class.getClassLoader()),
                    (in.readInt() == 0 ? (Boolean) (in.readInt() == 1) : null),
                    (in.readInt() == 0 ? (Boolean) (in.readInt() == 1) : null));
            return value;
        }

        @Override
        public AutoValue_Loading[] newArray(int size) {
            return new AutoValue_Loading[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.getAtom(), flags);
        if (this.getId() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeString(this.getId());
        }
        // Lists go through writeList and come back through readArrayList, which uses Loading's
        // class loader to rebuild their elements.
        dest.writeList(this.getEvents());
        dest.writeParcelable(this.getTarget(), flags);
        dest.writeParcelable(this.getFlags(), flags);
        dest.writeList(this.getOptions());
        dest.writeParcelable(this.getBackColor(), flags);
        if (this.getHasCard() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeInt(this.getHasCard() ? 1 : 0);
        }
        if (this.getHasTransparentBack() == null) dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeInt(this.getHasTransparentBack() ? 1 : 0);
        }
    }
}
