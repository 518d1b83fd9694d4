/*
 * Writes a BasicTab into an Android Parcel in a fixed order that BasicTabCreator must mirror. The
 * constructor forwards every field to the parent. writeToParcel writes the shared element fields,
 * then the text, content, nested local tab, icon, back color and border.
 */
package com.lanravia.universe.division.tab.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.division.tab.Tab;
import com.lanravia.universe.image.basic.Image;
import com.lanravia.universe.text.Text;

import java.util.List;

final class AutoValue_BasicTab extends $AutoValue_BasicTab {

    public static final Parcelable.Creator<AutoValue_BasicTab> CREATOR = new BasicTabCreator();

    AutoValue_BasicTab(
        Atom atom,
        String id,
        List<Event> events,
        Element target,
        Flags flags, List<Element> options,
        Text text,
        Element content,
        Tab local,
        Image icon,
        Color backColor,
        Color border) {
        super(
            atom,
            id,
            events,
            target,
            flags, options,
            text,
            content,
            local,
            icon,
            backColor,
            border);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(getAtom(), flags);

        // The id uses a null marker: 1 for null, or 0 followed by the string.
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
        // The remaining fields are Parcelable objects written through writeParcelable, which
        // records null on its own, so they need no separate marker.
        dest.writeParcelable(getText(), flags);
        dest.writeParcelable(getContent(), flags);
        // local is itself a Tab, so one tab's parcel can carry a whole nested tab.
        dest.writeParcelable(getLocal(), flags);
        dest.writeParcelable(getIcon(), flags);
        dest.writeParcelable(getBackColor(), flags);
        dest.writeParcelable(getBorder(), flags);
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }
}
