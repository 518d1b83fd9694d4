/*
 * Stores DrawerCover in an Android Parcel and rebuilds it. writeToParcel writes the ten fields in
 * a fixed order, and CREATOR reads them back in that same order through the constructor. A change
 * to either sequence must be mirrored in the other, or later fields are read from the wrong
 * positions.
 */
package ir.quavilin.peltetia.universe.global.drawer;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

final class AutoValue_DrawerCover extends $AutoValue_DrawerCover {
    /**
     * Nested parcelables and lists are read with DrawerCover's class loader so that the framework
     * can resolve their classes.
     */
    public static final Parcelable.Creator<AutoValue_DrawerCover> CREATOR = new Parcelable.Creator<AutoValue_DrawerCover>() {
        @Override
        public AutoValue_DrawerCover createFromParcel(Parcel parcel) {
            return new AutoValue_DrawerCover(
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readArrayList(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readArrayList(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader()),
                    parcel.readParcelable(DrawerCover.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_DrawerCover[] newArray(int i) {
            return new AutoValue_DrawerCover[i];
        }
    };

    AutoValue_DrawerCover(
            Atom atom, String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            ElementWrapper<TextElement.Basic> avatar,
            Image.Basic image,
            ElementWrapper<TextElement.Basic> title, ElementWrapper<TextValue> extra) {
        super(
                atom,
                id,
                events,
                target,
                flags,
                options,
                avatar,
                image,
                title,
                extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getAtom(), i);
        // The id is the only field with an explicit presence marker. Every other value goes
        // straight to writeParcelable or writeList.
        if (getId() == null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
            parcel.writeString(getId());
        }
        // Events and options are written as lists and read back with readArrayList, so they are
        // rebuilt as ArrayList instances.
        parcel.writeList(getEvents());
        parcel.writeParcelable(getTarget(), i);
        parcel.writeParcelable(getFlags(), i);
        parcel.writeList(getOptions());
        // avatar(), image(), title() and extra() return getAvatar(), getCover(), getTitle() and
        // getEmail() from DrawerCover.
        parcel.writeParcelable(avatar(), i);
        parcel.writeParcelable(image(), i);
        parcel.writeParcelable(title(), i);
        parcel.writeParcelable(extra(), i);
    }
}
