/*
 * Writes a ProfileGridItem's sixteen values to an Android Parcel and rebuilds an equal item from
 * one, passing every value to the superclass constructor. Reading must consume the parcel in
 * exactly the order writeToParcel produced it. The tourId, id, subtitleColor and tourDescriptor
 * strings are each preceded by a marker int: 0 when a string follows, or 1 when the value was null
 * and nothing follows. The other strings, lists and parcelables are written without a marker.
 */
package ir.quavilin.peltetia.universe.user.profile.items.grid.item;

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

final class AutoValue_ProfileGridItem extends $AutoValue_ProfileGridItem {

    /**
     * Android looks up this static CREATOR field to unmarshal the Parcelable. Its reads mirror
     * writeToParcel one for one, so adding, removing or reordering a value in only one of the two
     * places shifts every later read.
     */
    public static final Parcelable.Creator<AutoValue_ProfileGridItem> CREATOR
            = new Parcelable.Creator<AutoValue_ProfileGridItem>() {
        @Override
        public AutoValue_ProfileGridItem createFromParcel(Parcel in) {
            return new AutoValue_ProfileGridItem(
                    in.readInt() == 0 ? in.readString() : null,
                    (Atom) in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(ProfileGridItem.class.getClassLoader()),
                    (Element) in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    (Flags) in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    in.readArrayList(ProfileGridItem.class.getClassLoader()),
                in.readString(),
                in.readString(),
                    (ElementWrapper)in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readString(),
                    (Image.Basic) in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    (Image.Basic) in.readParcelable(ProfileGridItem.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_ProfileGridItem[] newArray(int size) {
            return new AutoValue_ProfileGridItem[size];
        }
    };

    AutoValue_ProfileGridItem(
            String tourId,
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String title,
            String titleColor,
            ElementWrapper<TextElement.Basic> subtitle,
            String subtitleColor,
            String backgroundColor,
            String strokeColor,
            Image.Basic image,
            Image.Basic badge,
            String tourDescriptor) {
        super(tourId, atom, id, events, target, flags, options, title, titleColor, subtitle, subtitleColor, backgroundColor, strokeColor, image, badge, tourDescriptor);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null tourId writes only 1; otherwise it writes 0 and then the string, so "a" becomes
        // the pair 0, "a".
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
        // writeList records each element's type along with its value, which is what lets
        // readArrayList rebuild the events and options lists.
        dest.writeList(getEvents());
        dest.writeParcelable(getTarget(), flags);
        dest.writeParcelable(getFlags(), flags);
        dest.writeList(getOptions());
        // These two strings, and backgroundColor and strokeColor below, are written bare, in the
        // order the reader expects them.
        dest.writeString(getTitle());
        dest.writeString(getTitleColor());
        dest.writeParcelable(getSubtitle(), flags);
        if (getSubtitleColor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSubtitleColor());
        }
        dest.writeString(getBackgroundColor());
        dest.writeString(getStrokeColor());
        dest.writeParcelable(getImage(), flags);
        dest.writeParcelable(getBadge(), flags);
        if (getTourDescriptor() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTourDescriptor());
        }
    }
}
