/*
 * Adds Android Parcelable support to the slider. writeToParcel writes the twelve values in field
 * order, and CREATOR reads them back in that same order into a new instance through the
 * constructor chain. The two sides must stay in step, because a Parcel has no keys and each read
 * takes the next value written.
 */
package ir.quavilin.peltetia.universe.global.common.slider;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import com.peltetia.lib.universe.image.Dimension;
import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

final class AutoValue_Slider extends $AutoValue_Slider {
    AutoValue_Slider(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements,
            boolean showHeader,
            Dimension dimension,
            long swipeDuration,
            int heightStyle) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                header,
                elements,
                showHeader,
                dimension,
                swipeDuration,
                heightStyle);
    }

    /**
     * Id is preceded by a marker, 1 for null and 0 for present, so a null id is written as the
     * marker alone and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getId());
        }
        // Lists are written with writeList and read back with readArrayList, so the restored lists
        // are ArrayLists.
        dest.writeList(this.getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(this.getOptions());
        dest.writeParcelable(getHeader(), flags);
        dest.writeList(this.getElements());
        // The boolean travels as an int, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeInt(getShowHeader() ? 1 : 0);
        dest.writeParcelable(getDimension(), flags);
        dest.writeLong(this.getSwipeDuration());
        dest.writeInt(this.getHeightStyle());
    }

    public static final Parcelable.Creator<AutoValue_Slider> CREATOR
            = new Parcelable.Creator<AutoValue_Slider>() {
        @Override
        public AutoValue_Slider createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each read here consumes the value written
            // by the matching step of writeToParcel; reordering either side corrupts every later
            // field.
            return new AutoValue_Slider(
                    in.<Atom>readParcelable(Slider.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(Slider.class.getClassLoader()),
                    in.<Element>readParcelable(Slider.class.getClassLoader()),
                    in.<Flags>readParcelable(Slider.class.getClassLoader()),
                    in.readArrayList(Slider.class.getClassLoader()),
                    in.<Header>readParcelable(Slider.class.getClassLoader()),
                    in.readArrayList(Slider.class.getClassLoader()),
                    in.readInt() == 1,
                    in.<Dimension>readParcelable(Slider.class.getClassLoader()),
                    in.readLong(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_Slider[] newArray(int size) {
            return new AutoValue_Slider[size];
        }
    };

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
