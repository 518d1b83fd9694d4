/*
 * Parcelable form of Image2, written as atom, optional id, events, flags, options, both images and
 * then target, which is the order of its constructor. Image2Creator has to read the same sequence.
 */
package com.lanravia.universe.image.image2;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.basic.Image;

import java.util.List;

final class AutoValue_Image2 extends $AutoValue_Image2 {
    public static final Parcelable.Creator<AutoValue_Image2> CREATOR =
            new Image2Creator();

    AutoValue_Image2(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Flags flags,
            final List<Element> options,
            final Image image1,
            final Image image2,
            final Element target) {
        super(atom, id, events, flags, options, image1, image2, target);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // A 1 marks a null id and a 0 marks a present one, and only in the second case does the
        // string follow.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        dest.writeList(getEvents());
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        // Each image is written as a nested Parcelable that carries its own fields, including its
        // fit type.
        dest.writeParcelable(getImage1(), flags);
        dest.writeParcelable(getImage2(), flags);
        dest.writeParcelable(getTarget(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
