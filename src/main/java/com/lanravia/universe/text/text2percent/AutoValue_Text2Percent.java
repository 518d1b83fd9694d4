/*
 * Parcels a Text2Percent value. The base Element fields come first, then two texts, then a boxed
 * percent. writeToParcel writes them in a fixed order that Text2PercentCreator, the CREATOR, must
 * read back in the same order.
 */
package com.lanravia.universe.text.text2percent;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_Text2Percent extends $AutoValue_Text2Percent {
    public static final Parcelable.Creator<AutoValue_Text2Percent> CREATOR = new Text2PercentCreator();

    AutoValue_Text2Percent(Atom atom, String id, List<Event> events, Element target, Flags flags, List<Element> options, Text text1, Text text2, Integer percentText1) {
        super(atom, id, events, target, flags, options, text1, text2, percentText1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The id gets a marker int: 1 means null with nothing after it, 0 means the string
        // follows.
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
        dest.writeParcelable(getText1(), flags);
        dest.writeParcelable(getText2(), flags);
        // percentText1 is a boxed Integer, so it uses the same marker scheme as the id. For
        // example, 40 writes 0 and then 40, while null writes only 1.
        if (getPercentText1() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(getPercentText1());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
