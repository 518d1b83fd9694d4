/*
 * Makes DialogLogo values Parcelable for Android: writeToParcel writes the fourteen values in a
 * fixed order and CREATOR reads them back in that same order into a new instance. The nullable id
 * and closeOnPositive are framed by an int marker, 0 for present and 1 for null, while parcelables
 * and lists go through Parcel methods that carry their own null marker.
 */
package com.peltetia.lib.universe.dialog.dialoglogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.commons.misc.Color;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.text.Text;

import java.util.List;

final class AutoValue_DialogLogo extends $AutoValue_DialogLogo {

    /**
     * Android's static hook for rebuilding instances from a Parcel; it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_DialogLogo> CREATOR =
            new Parcelable.Creator<AutoValue_DialogLogo>() {

                @Override
                public AutoValue_DialogLogo createFromParcel(Parcel in) {
                    // Arguments are evaluated left to right, which is what lines each read up with
                    // the matching write in writeToParcel; reordering either side shifts every
                    // later field. DialogLogo's class loader resolves the nested parcelable and
                    // list element classes.
                    return new AutoValue_DialogLogo(
                            in.<Atom>readParcelable(DialogLogo.class.getClassLoader()),
                            in.readInt() == 0 ? in.readString() : null,
                            in.readArrayList(DialogLogo.class.getClassLoader()),
                            in.<Element>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Flags>readParcelable(DialogLogo.class.getClassLoader()),
                            in.readArrayList(DialogLogo.class.getClassLoader()),
                            in.<Element>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Text>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Text>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Image>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Color>readParcelable(DialogLogo.class.getClassLoader()),
                            in.<Image>readParcelable(DialogLogo.class.getClassLoader()),
                            in.readInt() == 0 ? Boolean.valueOf(in.readInt() == 1) : null,
                            in.<Image>readParcelable(DialogLogo.class.getClassLoader()));
                }

                @Override
                public AutoValue_DialogLogo[] newArray(int size) {
                    return new AutoValue_DialogLogo[size];
                }

            };

    AutoValue_DialogLogo(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Element content,
            Text positiveText,
            Text negativeText,
            Image background,
            Color backColor,
            Image cover,
            Boolean closeOnPositive,
            Image icon) {
        super(atom, id, events, target, flags, options, content, positiveText, negativeText, background, backColor, cover, closeOnPositive, icon);
    }

    /**
     * The parameter named flags shadows nothing used here; getFlags() is the dialog's Flags field,
     * while flags is the Parcelable write-flags int passed through to each writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Marker 1 means null and nothing follows; 0 means a string follows, matching the
        // readInt() == 0 test in CREATOR.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Lists are written with writeList, so their elements must be types Parcel can write; they
        // come back as ArrayList whatever the original list type was.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getContent(), flags);
        dest.writeParcelable(getPositiveText(), flags);
        dest.writeParcelable(getNegativeText(), flags);
        dest.writeParcelable(getBackground(), flags);
        dest.writeParcelable(getBackColor(), flags);
        dest.writeParcelable(getCover(), flags);
        // Three states fit in two ints: null writes 1; true writes 0 then 1; false writes 0 then
        // 0.
        if (getClosePositive() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getClosePositive() ? 1 : 0);
        }
        dest.writeParcelable(icon(), flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

}
