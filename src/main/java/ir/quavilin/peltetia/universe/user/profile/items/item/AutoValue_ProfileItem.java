/*
 * Writes a ProfileItem into an Android Parcel and rebuilds it from one, which lets the item travel
 * inside a Bundle or Intent. writeToParcel writes the twenty values in a fixed order, and CREATOR
 * reads them back in the same order, so the two must always be changed together. Three nullable
 * strings (tourDescriptor, tourId, id) carry an int marker before them: 0 means a string follows,
 * and 1 means the value was null and nothing follows. The constructor does no work of its own; it
 * hands every value to the $AutoValue_ProfileItem superclass.
 */
package ir.quavilin.peltetia.universe.user.profile.items.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextElement;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

final class AutoValue_ProfileItem extends $AutoValue_ProfileItem {


    /**
     * Android finds this static field by name when it unparcels the class. Each read below must
     * match the write at the same position in writeToParcel, or every later field decodes from the
     * wrong bytes.
     */
    public static final Parcelable.Creator<AutoValue_ProfileItem> CREATOR = new Parcelable.Creator<AutoValue_ProfileItem>() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public AutoValue_ProfileItem createFromParcel(Parcel in) {
            // Arguments follow the constructor's parameter order. Nested parcelables and list
            // elements are loaded with ProfileItem's class loader. The two booleans decode as int
            // == 1, so any stored value other than 1 becomes false.
            return new AutoValue_ProfileItem(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (Atom) in.readParcelable(ProfileItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    (List<Event>) in.readArrayList(ProfileItem.class.getClassLoader()),
                    (Element) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (Flags) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (List<Element>) in.readArrayList(ProfileItem.class.getClassLoader()),
                    (ElementWrapper<TextElement.Basic>) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (ElementWrapper<TextElement.Basic>) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (ElementWrapper<TextElement.Basic>) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (ElementWrapper<TextElement.Basic>) in.readParcelable(ProfileItem.class.getClassLoader()),
                    (Image.Basic) in.readParcelable(ProfileItem.class.getClassLoader()),
                    in.readInt(),
                    (Image.Basic) in.readParcelable(ProfileItem.class.getClassLoader()),
                    in.readInt(),
                    in.readString(),
                    in.readInt() ==1,
                    in.readInt() ==1,
                    in.readString()
            );
        }

        // Allocates a typed array whose slots all start as null.
        @Override
        public AutoValue_ProfileItem[] newArray(int size) {
            return new AutoValue_ProfileItem[size];
        }
    };

    AutoValue_ProfileItem(
            String tourDescriptor,
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options, ElementWrapper<TextElement.Basic> title,
            ElementWrapper<TextElement.Basic> titleColor,
            ElementWrapper<TextElement.Basic> slaveTitle,
            ElementWrapper<TextElement.Basic> slaveTitleColor,
            Image.Basic image,
            int imageRotation,
            Image.Basic slaveImage,
            int slaveImageRotation,
            String dividerColor,
            boolean topDividerVisible,
            boolean bottomDividerVisible,
            String backgroundColor) {
        super(tourDescriptor, tourId, atom, id, events, target, flags, options, title, titleColor, slaveTitle, slaveTitleColor, image, imageRotation, slaveImage, slaveImageRotation, dividerColor, topDividerVisible, bottomDividerVisible, backgroundColor);
    }


    /**
     * Returns 0 because none of the written values are special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null tourDescriptor writes only the marker 1. A value such as "abc" writes the marker
        // 0 and then "abc", which is what the matching readInt() == 0 check in createFromParcel
        // expects.
        if (getTourDescriptor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourDescriptor());
        }

        if (getTourId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourId());
        }

        // Atom, target and flags are written with writeParcelable and have no marker of their own.
        dest.writeParcelable(getAtom(), flags);
        if (getId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getId());
        }
        // Events and options are written with writeList and read back with readArrayList, so after
        // a round trip they are always ArrayLists.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);

        dest.writeList(getOptions());
        dest.writeParcelable(title(), flags);
        dest.writeParcelable(titleColor(), flags);
        dest.writeParcelable(slaveTitle(), flags);
        dest.writeParcelable(slaveTitleColor(), flags);
        dest.writeParcelable(image(), flags);
        // Rotations are written as plain ints, with no marker.
        dest.writeInt(imageRotation());
        dest.writeParcelable(slaveImage(), flags);
        dest.writeInt(slaveImageRotation());

        // dividerColor and backgroundColor use bare writeString with no null marker, unlike the
        // first three strings.
        dest.writeString(dividerColor());
        // Booleans are stored as 1 or 0, the form the == 1 checks in createFromParcel decode.
        dest.writeInt(topDividerVisible() ? 1 : 0);
        dest.writeInt(bottomDividerVisible() ? 1 : 0);
        dest.writeString(backgroundColor());

    }
}
