/*
 * Makes Option values Parcelable. writeToParcel writes the eight properties in a fixed order, and
 * CREATOR reads them back in that order to rebuild an AutoValue_Option.
 */
package com.peltetia.lib.universe.conductor.option;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;

import java.util.List;

final class AutoValue_Option extends $AutoValue_Option {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_Option> CREATOR =
            new Parcelable.Creator<AutoValue_Option>() {
                @Override
                public AutoValue_Option createFromParcel(Parcel parcel) {
                    // Each read mirrors a write below, all with Option's class loader. Atom,
                    // target, flags and icon are parcelables; events, options and items use
                    // readArrayList; and the id is preceded by an int marker.
                    return new AutoValue_Option(
                            (Atom) parcel.readParcelable(Option.class.getClassLoader()),
                            parcel.readInt() == 0 ? parcel.readString() : null,
                            parcel.readArrayList(Option.class.getClassLoader()),
                            (Element) parcel.readParcelable(Option.class.getClassLoader()),
                            (Flags) parcel.readParcelable(Option.class.getClassLoader()),
                            parcel.readArrayList(Option.class.getClassLoader()),
                            (Image) parcel.readParcelable(Option.class.getClassLoader()),
                            parcel.readArrayList(Option.class.getClassLoader())
                    );
                }

                @Override
                public AutoValue_Option[] newArray(int size) {
                    return new AutoValue_Option[size];
                }
            };

    AutoValue_Option(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Image icon, List<MenuItem> items) {
        super(atom, id, events, target, flags, options, icon, items);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout. Adding or moving a property needs the same change
        // in createFromParcel, or every later field is read wrongly.
        dest.writeParcelable(getAtom(), flags);

        // 1 alone encodes a null id; 0 followed by the string encodes a present one, matching the
        // readInt() == 0 test in CREATOR.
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
        dest.writeParcelable(getIcon(), flags);
        dest.writeList(getItems());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
