/*
 * Parcels ItemPointing values: writeToParcel emits the eleven fields in constructor order, and
 * CREATOR reads them back in that order into a new instance. The JSON adapter builds this same
 * class, so values read from JSON and values read from a Parcel have the same type. The three
 * nullable strings before the lists get a 0/1 marker; title relies on writeString's own null
 * handling.
 */
package ir.quavilin.peltetia.universe.pointing;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import ir.quavilin.peltetia.universe.global.common.image.Image;
import ir.quavilin.peltetia.universe.models.TextValue;
import ir.quavilin.peltetia.universe.update_center.ElementWrapper;

import java.util.List;

final class AutoValue_ItemPointing extends $AutoValue_ItemPointing {

    public static final Parcelable.Creator<AutoValue_ItemPointing> CREATOR = new Parcelable.Creator<AutoValue_ItemPointing>() {
        @Override
        @SuppressWarnings({"unchecked", "UseSparseArrays"})
        public AutoValue_ItemPointing createFromParcel(Parcel in) {

            // The two tour strings come first, before the atom, because writeToParcel writes them
            // first; each is preceded by its marker.
            String tempTourDescription0;
            if (in.readInt() == 0) {
                tempTourDescription0 = in.readString();
            } else {
                tempTourDescription0 = null;
            }
            String tempTourId1;
            if (in.readInt() == 0) {
                tempTourId1 = in.readString();
            } else {
                tempTourId1 = null;
            }
            Atom tempAtom2 = in.readParcelable(ItemPointing.class.getClassLoader());
            String tempId3;
            if (in.readInt() == 0) {
                tempId3 = in.readString();
            } else {
                tempId3 = null;
            }
            // Lists are rebuilt with ItemPointing's ClassLoader, so their Event and Element items
            // can be resolved.
            List<Event> tempEvents4 = in.readArrayList(ItemPointing.class.getClassLoader());
            Element tempTarget5 = in.readParcelable(ItemPointing.class.getClassLoader());
            Flags tempFlags6 = in.readParcelable(ItemPointing.class.getClassLoader());
            List<Element> tempOptions7 = in.readArrayList(ItemPointing.class.getClassLoader());
            // title has no marker; readString returns null when writeString was given null.
            String tempTitle8 = in.readString();
            ElementWrapper<TextValue> tempSubtitle9 = in.readParcelable(ItemPointing.class.getClassLoader());
            Image.Basic tempImage10 = in.readParcelable(ItemPointing.class.getClassLoader());
            // Arguments follow the constructor's order, which is the same order the values were
            // read in.
            AutoValue_ItemPointing _result = new AutoValue_ItemPointing(tempTourDescription0,tempTourId1,tempAtom2,tempId3,tempEvents4,tempTarget5,tempFlags6,tempOptions7,tempTitle8,tempSubtitle9,tempImage10);
            return _result;
        }

        @Override
        public AutoValue_ItemPointing[] newArray(int size) {
            return new AutoValue_ItemPointing[size];
        }
    };

    /**
     * The fully qualified types mean the same as the imported names; the parameters keep the
     * parent's order.
     */
    AutoValue_ItemPointing(
            final String tourDescriptor,
            final String tourId,
            final com.peltetia.lib.universe.core.atom.Atom atom,
            final String id,
            final List<Event> events,
            final com.peltetia.lib.universe.core.element.Element target,
            final com.peltetia.lib.universe.core.misc.flag.Flags flags,
            final List<com.peltetia.lib.universe.core.element.Element> options,
            final String title,
            final ElementWrapper<ir.quavilin.peltetia.universe.models.TextValue> subtitle,
            final Image.Basic image) {
        super(tourDescriptor,tourId,atom,id,events,target,flags,options,title,subtitle,image);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // nullable strings are preceded by 0 when present and 1 when null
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
        // This order is the contract with createFromParcel: a new field needs a matching read and
        // write at the same position in both.
        dest.writeString(getTitle());
        dest.writeParcelable(getSubtitle(), flags);
        dest.writeParcelable(getImage(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
