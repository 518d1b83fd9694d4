/*
 * Concrete value class for a profile action row that adds Android Parcel support on top of its
 * generated parent. writeToParcel flattens every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into the constructor. The nullable
 * strings tourId, id and tourDescriptor each carry a leading int marker. The other strings, lists
 * and parcelables are written directly.
 */
package ir.quavilin.peltetia.universe.user.profile.items.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;

import java.util.List;

final class AutoValue_ProfileAction extends $AutoValue_ProfileAction {

    /**
     * The parameter order must match the read order in createFromParcel, which is also the write
     * order in writeToParcel; the arguments are handed to the parent unchanged.
     */
    AutoValue_ProfileAction(
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String dividerColor,
            boolean topDividerVisible,
            boolean bottomDividerVisible,
            String backgroundColor,
            Image.Basic image,
            String strokeColor,
            String text,
            String textColor,
            String tourDescriptor) {
        super(tourId, atom, id, events, target, flags, options, dividerColor, topDividerVisible,
                bottomDividerVisible, backgroundColor, image, strokeColor, text, textColor,
                tourDescriptor);
    }

    public static final Parcelable.Creator<AutoValue_ProfileAction> CREATOR
            = new Parcelable.Creator<AutoValue_ProfileAction>() {
        @Override
        public AutoValue_ProfileAction createFromParcel(Parcel in) {
            // Each read mirrors writeToParcel step for step. A marker int of 0 means a string
            // follows and any other value yields null, while booleans come back true only for 1.
            // Lists are read as ArrayList instances using this package's class loader so their
            // element classes resolve.
            return new AutoValue_ProfileAction(
                    in.readInt() == 0 ? in.readString() : null,
                    (Atom) in.readParcelable(ProfileAction.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    (List<Event>) in.readArrayList(ProfileAction.class.getClassLoader()),
                    (Element) in.readParcelable(ProfileAction.class.getClassLoader()),
                    (Flags) in.readParcelable(ProfileAction.class.getClassLoader()),
                    (List<Element>) in.readArrayList(ProfileAction.class.getClassLoader()),
                    in.readString(),
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readString(),
                    (Image.Basic) in.readParcelable(ProfileAction.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_ProfileAction[] newArray(int size) {
            return new AutoValue_ProfileAction[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 1/0 marker lets a null value survive the round trip. If the write order changes,
        // createFromParcel must change with it, or every later field shifts by one slot.
        if (getTourId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourId());
        }
        dest.writeParcelable(getAtom(), flags);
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
        // The colour, title and image fields go through writeString and writeParcelable without a
        // marker, since those Parcel calls accept null themselves.
        dest.writeString(dividerColor());
        // Booleans are stored as ints, 1 for true and 0 for false, matching the == 1 tests when
        // reading.
        dest.writeInt(topDividerVisible() ? 1 : 0);
        dest.writeInt(bottomDividerVisible() ? 1 : 0);
        dest.writeString(getBackgroundColor());
        dest.writeParcelable(getImage(), flags);
        dest.writeString(getStrokeColor());
        dest.writeString(getTitle());
        dest.writeString(getTitleColor());
        if (getTourDescriptor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourDescriptor());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written needs special marshalling flags such as file
        // descriptors.
        return 0;
    }
}
