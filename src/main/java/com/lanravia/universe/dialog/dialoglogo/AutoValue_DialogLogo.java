/*
 * Writes a DialogLogo into an Android Parcel field by field, in a fixed order that
 * DialogLogoCreator must read back identically. The constructor only forwards every value to the
 * parent. writeToParcel emits the shared element fields first, then the dialog fields, then the
 * icon.
 */
package com.lanravia.universe.dialog.dialoglogo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_DialogLogo extends $AutoValue_DialogLogo {

    /**
     * Android finds this static CREATOR by name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_DialogLogo> CREATOR = new DialogLogoCreator();

    AutoValue_DialogLogo(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags, List<Element> options,
        Element content,
        Text positiveText,
        Text negativeText,
        Image background,
        Color backColor,
        Image cover,
        Boolean closePositive,
        Image icon) {
        super(
            atom,
            id,
            events,
            target,
            flags, options,
            content,
            positiveText,
            negativeText,
            background,
            backColor,
            cover,
            closePositive,
            icon);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(getAtom(), flags);

        // The nullable id uses a marker int: 1 means null and nothing follows, while 0 means a
        // string follows.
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
        dest.writeParcelable(getContent(), flags);
        dest.writeParcelable(getPositiveText(), flags);
        dest.writeParcelable(getNegativeText(), flags);
        dest.writeParcelable(getBackground(), flags);
        dest.writeParcelable(getBackColor(), flags);
        dest.writeParcelable(getCover(), flags);
        // closePositive is boxed, so it has three states: null writes 1, false writes 0 then 0,
        // and true writes 0 then 1.
        if (getClosePositive() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(
                getClosePositive()
                    ? 1
                    : 0);
        }
        // The icon is written last, and the reader must keep the same order, because a change in
        // either order shifts every later value.
        dest.writeParcelable(getIcon(), flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }
}
