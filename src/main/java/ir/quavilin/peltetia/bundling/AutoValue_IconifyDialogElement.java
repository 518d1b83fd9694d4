/*
 * Makes an IconifyDialogElement a Parcelable. writeToParcel lays out the element fields, then the
 * message, the button text and the type, and CREATOR rebuilds the object by reading the same slots
 * in the same order. Nullable strings go through writeNullable, whose leading int tells the reader
 * whether a string follows. Any added or reordered field must therefore change both sides
 * together.
 */
package ir.quavilin.peltetia.bundling;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Parcelable form of IconifyDialogElement; createFromParcel reads the fields in writeToParcel's
 * order.
 */
final class AutoValue_IconifyDialogElement extends $AutoValue_IconifyDialogElement {

    AutoValue_IconifyDialogElement(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String message,
            String button,
            int type) {
        super(atom, id, events, target, flags, options, message, button, type);
    }

    public static final Parcelable.Creator<AutoValue_IconifyDialogElement> CREATOR
            = new Parcelable.Creator<AutoValue_IconifyDialogElement>() {
        @Override
        public AutoValue_IconifyDialogElement createFromParcel(Parcel in) {
            // The element class's loader resolves the nested Parcelables and the list items, such
            // as Atom, Element and Flags.
            ClassLoader loader = IconifyDialogElement.class.getClassLoader();
            return new AutoValue_IconifyDialogElement(
                    (Atom) in.readParcelable(loader),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(loader),
                    (Element) in.readParcelable(loader),
                    (Flags) in.readParcelable(loader),
                    in.readArrayList(loader),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt());
        }

        @Override
        public AutoValue_IconifyDialogElement[] newArray(int size) {
            return new AutoValue_IconifyDialogElement[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        writeNullable(dest, getId());
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        writeNullable(dest, getMessage());
        writeNullable(dest, getButton());
        // The type is a plain int with no null marker, and it is read last.
        dest.writeInt(getType());
    }

    /**
     * For the id "a" the parcel gets 0 and then "a", so the reader's readInt() == 0 check reads
     * the string. For null it gets only 1, so no string is read and null is passed on.
     */
    private static void writeNullable(Parcel dest, String value) {
        if (value == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
