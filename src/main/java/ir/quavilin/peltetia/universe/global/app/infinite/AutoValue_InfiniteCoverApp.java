/*
 * Concrete AutoValue class for InfiniteCoverApp that adds Android Parcelable support.
 * writeToParcel writes the thirteen properties in constructor order, and CREATOR reads them back
 * in exactly that order, so the two sequences must change together. Each nullable string is framed
 * by an int marker, 0 when a string follows and 1 for null. The boolean isShowcase is stored as
 * int 1 or 0. Parcelable and list values are read with InfiniteCoverApp's class loader.
 */
package ir.quavilin.peltetia.universe.global.app.infinite;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.header.Header;

import java.util.List;

final class AutoValue_InfiniteCoverApp extends $AutoValue_InfiniteCoverApp {

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; Java evaluates
     * the arguments left to right, which keeps the parcel position in step.
     */
    public static final Parcelable.Creator<AutoValue_InfiniteCoverApp> CREATOR
            = new Parcelable.Creator<AutoValue_InfiniteCoverApp>() {
        @Override
        public AutoValue_InfiniteCoverApp createFromParcel(Parcel in) {
            // For each nullable string, a marker of 0 means a string follows and any other marker
            // gives null without reading further; isShowcase is true only for a stored 1.
            return new AutoValue_InfiniteCoverApp(
                    in.readParcelable(InfiniteCoverApp.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(InfiniteCoverApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverApp.class.getClassLoader()),
                    in.readArrayList(InfiniteCoverApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverApp.class.getClassLoader()),
                    in.readArrayList(InfiniteCoverApp.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_InfiniteCoverApp[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            return new AutoValue_InfiniteCoverApp[size];
        }
    };

    /**
     * Forwards all thirteen values unchanged to the superclass.
     */
    AutoValue_InfiniteCoverApp(
                               Atom atom,
                               String id,
                               List<Event> events,
                               Element target,
                               Flags flags,
                               List<Element> options,
                               Header header,
                               List<Element> elements,
                               String color,
                               String backgroundColor,
                               boolean isShowcase,
                               String title,
                               String titleColor) {
        super(atom, id, events, target, flags, options, header, elements, color, backgroundColor, isShowcase, title, titleColor);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's write flags are passed on to each nested Parcelable.
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // writeList stores each element by its runtime type and records a null list as well;
        // readArrayList gives back null or an ArrayList to match.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getHeader(), flags);
        dest.writeList(getElements());
        if (color() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(color());
        }
        if (backgroundColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(backgroundColor());
        }
        // Written as 1 or 0 because createFromParcel restores it with readInt() == 1.
        dest.writeInt(isShowcase() ? 1 : 0);
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (titleColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(titleColor());
        }
    }
}
