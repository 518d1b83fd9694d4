/*
 * Parcels a Text2Logo value. The constructor passes the base Element fields, two texts and an icon
 * to the superclass. writeToParcel writes them in that same order, and Text2LogoCreator must read
 * them back in that order.
 */
package com.lanravia.universe.text.text2logo;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_Text2Logo extends $AutoValue_Text2Logo {
    public static final Parcelable.Creator<AutoValue_Text2Logo> CREATOR = new Text2LogoCreator();

    AutoValue_Text2Logo(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text1, Text text2, Image icon) {
        super(atom, id, events, target, flags, options, text1, text2, icon);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The nullable id is preceded by a marker int: 1 for null with no string after it, 0 with
        // the string after it.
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
        // The two texts and the icon are written last, each through writeParcelable. Moving these
        // lines shifts every later read position in the parcel.
        dest.writeParcelable(getText1(), flags);
        dest.writeParcelable(getText2(), flags);
        dest.writeParcelable(getIcon(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
