/*
 * Flattens a FillProgressFragment.ReceiveGift value into a Parcel and restores it, keeping the
 * same nine-field order on both sides. Only the id string is guarded by a 0/1 null marker; title
 * and the two colors are written with plain writeString, which records null by itself.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_FillProgressFragment_ReceiveGift extends $AutoValue_FillProgressFragment_ReceiveGift {

    public static final Parcelable.Creator<AutoValue_FillProgressFragment_ReceiveGift> CREATOR = new Parcelable.Creator<AutoValue_FillProgressFragment_ReceiveGift>() {
        @Override
        @SuppressWarnings({"unchecked", "UseSparseArrays"})
        public AutoValue_FillProgressFragment_ReceiveGift createFromParcel(Parcel in) {

            // Reads mirror writeToParcel step for step; ReceiveGift's ClassLoader resolves nested
            // parcelables and list items.
            Atom tempAtom0 = in.readParcelable(FillProgressFragment.ReceiveGift.class.getClassLoader());
            String tempId1;
            // 0 means a string follows; 1 means null was written and nothing comes after the
            // marker.
            if (in.readInt() == 0) {
                tempId1 = in.readString();
            } else {
                tempId1 = null;
            }
            List<Event> tempEvents2 = in.readArrayList(FillProgressFragment.ReceiveGift.class.getClassLoader());
            Element tempTarget3 = in.readParcelable(FillProgressFragment.ReceiveGift.class.getClassLoader());
            Flags tempFlags4 = in.readParcelable(FillProgressFragment.ReceiveGift.class.getClassLoader());
            List<Element> tempOptions5 = in.readArrayList(FillProgressFragment.ReceiveGift.class.getClassLoader());
            // No marker is read here, because readString returns null when writeString was given
            // null; adding a marker on only one side would shift the two color strings.
            String tempTitle6 = in.readString();
            String tempTitleColor7 = in.readString();
            String tempBackgroundColor8 = in.readString();
            // Arguments go in constructor order: the six element fields, then title, title color,
            // background color.
            AutoValue_FillProgressFragment_ReceiveGift _result = new AutoValue_FillProgressFragment_ReceiveGift(tempAtom0,tempId1,tempEvents2,tempTarget3,tempFlags4,tempOptions5,tempTitle6,tempTitleColor7,tempBackgroundColor8);
            return _result;
        }

        @Override
        public AutoValue_FillProgressFragment_ReceiveGift[] newArray(int size) {
            return new AutoValue_FillProgressFragment_ReceiveGift[size];
        }
    };

    AutoValue_FillProgressFragment_ReceiveGift(
            final Atom atom,
            final String id,
            final List<Event> events,
            final Element target,
            final Flags flags,
            final List<Element> options,
            final String title,
            final String titleColor,
            final String backgroundColor) {
        super(atom,id,events,target,flags,options,title,titleColor,backgroundColor);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // The marker must match the readInt in createFromParcel: write 1 alone for null, or 0
        // followed by the string.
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
        // These three plain strings are the last values written, matching the three final
        // readString calls.
        dest.writeString(getTitle());
        dest.writeString(getTitleColor());
        dest.writeString(getBackgroundColor());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
