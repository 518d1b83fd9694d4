/*
 * Concrete AutoValue class for InfiniteCoverSuggestedApp that makes it an Android Parcelable.
 * writeToParcel writes atom, id, events, target, flags, options, header and elements, then seven
 * nullable strings. CREATOR reads them back in that same order, so reordering either side alone
 * would shift every later read. Each nullable string is preceded by an int marker, 0 when a string
 * follows and 1 for null. Nested Parcelables and lists are restored with
 * InfiniteCoverSuggestedApp's class loader.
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

final class AutoValue_InfiniteCoverSuggestedApp extends $AutoValue_InfiniteCoverSuggestedApp {

    /**
     * Reads values in the order writeToParcel wrote them; Java evaluates the arguments left to
     * right, so each read takes the next slot in the parcel.
     */
    public static final Parcelable.Creator<AutoValue_InfiniteCoverSuggestedApp> CREATOR
            = new Parcelable.Creator<AutoValue_InfiniteCoverSuggestedApp>() {
        @Override
        public AutoValue_InfiniteCoverSuggestedApp createFromParcel(Parcel in) {
            // The seven trailing marker-and-string reads fill imageUrl, backgroundColor,
            // headerColor, label, textColor, title and titleColor, in that order.
            return new AutoValue_InfiniteCoverSuggestedApp(
                    in.readParcelable(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readArrayList(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readParcelable(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readArrayList(InfiniteCoverSuggestedApp.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_InfiniteCoverSuggestedApp[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            return new AutoValue_InfiniteCoverSuggestedApp[size];
        }
    };

    /**
     * Forwards all fifteen values unchanged to the superclass.
     */
    AutoValue_InfiniteCoverSuggestedApp(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            Header header,
            List<Element> elements,
            String imageUrl,
            String backgroundColor,
            String headerColor,
            String label,
            String textColor,
            String title,
            String titleColor) {
        super(atom, id, events, target, flags, options, header, elements, imageUrl, backgroundColor, headerColor, label, textColor, title, titleColor);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts null values, and readParcelable in CREATOR reverses it
        // using this class's loader.
        dest.writeParcelable(getAtom(), flags);
        // Example: a null id writes only the int 1; createFromParcel then sees a non-zero marker
        // and passes null without calling readString.
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // writeList records null lists as well, so readArrayList returns null for those and an
        // ArrayList otherwise.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeParcelable(getHeader(), flags);
        dest.writeList(getElements());
        // The same marker pattern repeats for each of the seven strings, keeping null and empty
        // strings distinct after the round trip.
        if (getImageUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageUrl());
        }
        if (getBackgroundColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getBackgroundColor());
        }
        if (getHeaderColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getHeaderColor());
        }
        if (getLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getLabel());
        }
        if (getTextColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTextColor());
        }
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        if (getTitleColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitleColor());
        }
    }
}
