/*
 * Parcelable form of Image that writes the element fields (atom, id, events, target, flags and
 * options) and then the image fields, always in the same order. The nullable id and transform are
 * each preceded by an int marker, 1 for null and 0 for present, and the value follows only when
 * present. ImageCreator has to read the same sequence and honour those markers.
 */
package com.lanravia.universe.image.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.analytics.core.Event;
import com.lanravia.universe.commons.misc.Color;
import com.lanravia.universe.core.atom.Atom;
import com.lanravia.universe.core.element.Element;
import com.lanravia.universe.core.misc.flag.Flags;
import com.lanravia.universe.image.Dimension;
import com.lanravia.universe.image.ImageFitter;

import java.util.List;

final class AutoValue_Image extends $AutoValue_Image {
    public static final Parcelable.Creator<AutoValue_Image> CREATOR =
            new ImageCreator();

    AutoValue_Image(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            ImageFitter fitType,
            final String url,
            final Color color,
            Color background,
            final Dimension dimension,
            Color tint,
            Integer transform) {
        super(atom, id, events, target, flags, options, fitType, url, color, background, dimension, tint, transform);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The marker tells the reader whether a string follows; writing it after the id would put
        // the stream out of step.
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
        // The fit type goes in as its constant name, and it must not be null since name() is
        // called on it; Image's type adapter supplies UNDEFINED when JSON leaves it out.
        dest.writeString(getFitType().name());
        dest.writeString(getUrl());
        dest.writeParcelable(getColor(), flags);
        dest.writeParcelable(getBackground(), flags);
        dest.writeParcelable(getDimension(), flags);
        dest.writeParcelable(getTint(), flags);
        if (getTransform() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The Integer is unboxed only after the null check above.
            dest.writeInt(getTransform());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
