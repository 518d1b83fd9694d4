/*
 * Sends an inbox message item through a Parcel as fifteen values: the element base fields, seven
 * strings, the option, the selection state and a button. The superclass holds the values and their
 * getters, while this subclass only forwards the constructor arguments and flattens them in one
 * fixed order. A new field must go into the constructor, writeToParcel and createFromParcel at the
 * same position.
 */
package ir.quavilin.peltetia.universe.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

/**
 * Adds Parcelable support; createFromParcel reads the values in the order writeToParcel writes them.
 */
@SuppressWarnings("unchecked")
final class AutoValue_InboxMessageItem extends $AutoValue_InboxMessageItem {

    public static final Parcelable.Creator<AutoValue_InboxMessageItem> CREATOR
            = new Parcelable.Creator<AutoValue_InboxMessageItem>() {
        @Override
        public AutoValue_InboxMessageItem createFromParcel(Parcel in) {
            // One loader from the app's own class serves every nested read, so the Parcelable
            // types inside the values and lists can be resolved.
            ClassLoader loader = InboxMessageItem.class.getClassLoader();
            // The seven strings after options map by position to id, itemId, title, description,
            // code, type and link, so swapping two reads would swap those fields without any
            // error.
            return new AutoValue_InboxMessageItem(
                    (Atom) in.readParcelable(loader),
                    in.readArrayList(loader),
                    (Element) in.readParcelable(loader),
                    (Flags) in.readParcelable(loader),
                    in.readArrayList(loader),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (InboxMessageOption) in.readParcelable(loader),
                    in.readInt() == 1,
                    (Element) in.readParcelable(loader));
        }

        @Override
        public AutoValue_InboxMessageItem[] newArray(int size) {
            // Required by the Creator contract; the entries of the new array start as null.
            return new AutoValue_InboxMessageItem[size];
        }
    };

    AutoValue_InboxMessageItem(Atom atom, List<Event> events, Element target, Flags flags, List<Element> options,
                               String id, String itemId, String title, String description, String code, String type,
                               String link, InboxMessageOption option, boolean isSelected, Element button) {
        super(atom, events, target, flags, options, id, itemId, title, description, code, type, link, option,
                isSelected, button);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Plain strings and lists go in without a marker int, because writeString and writeList
        // both accept null.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        dest.writeString(getId());
        dest.writeString(getItemId());
        dest.writeString(getTitle());
        dest.writeString(getDescription());
        dest.writeString(getCode());
        dest.writeString(getType());
        dest.writeString(getLink());
        dest.writeParcelable(getOption(), flags);
        // Stored as 1 or 0; the reader treats only 1 as true.
        dest.writeInt(isSelected() ? 1 : 0);
        dest.writeParcelable(getButton(), flags);
    }
}
