/*
 * Makes FillProgressView.ProgressFillModel Parcelable by writing every property to a Parcel in a
 * fixed order and reading them back in the same order through CREATOR. id and title are preceded
 * by an int marker (0 means a string follows, 1 means null), and the other strings go through
 * writeString directly.
 */
package ir.quavilin.peltetia.core.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;

import java.util.List;

final class AutoValue_FillProgressView_ProgressFillModel extends $AutoValue_FillProgressView_ProgressFillModel {

    AutoValue_FillProgressView_ProgressFillModel(
            Atom atom,
            String id,
            List<Event> events,
            Element target,
            Flags flags,
            List<Element> options,
            String backgroundStartColor,
            String backgroundEndColor,
            String fillColor,
            String fillStartColor,
            String fillEndColor,
            String title,
            int percent) {
        super(atom, id, events, target, flags, options, backgroundStartColor, backgroundEndColor, fillColor, fillStartColor, fillEndColor, title, percent);
    }

    /**
     * createFromParcel must read in exactly the order writeToParcel writes; reordering one side
     * without the other shifts every later field.
     */
    public static final Parcelable.Creator<AutoValue_FillProgressView_ProgressFillModel> CREATOR
            = new Parcelable.Creator<AutoValue_FillProgressView_ProgressFillModel>() {
        @Override
        public AutoValue_FillProgressView_ProgressFillModel createFromParcel(Parcel in) {
            // Parcelables and lists are read with the model class's class loader so their element
            // classes can be resolved.
            return new AutoValue_FillProgressView_ProgressFillModel(
                    (com.peltetia.lib.universe.core.atom.Atom) in.readParcelable(FillProgressView.ProgressFillModel.class.getClassLoader()),
                    (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
                    in.readArrayList(FillProgressView.ProgressFillModel.class.getClassLoader()),
                    (com.peltetia.lib.universe.core.element.Element) in.readParcelable(FillProgressView.ProgressFillModel.class.getClassLoader()),
                    (com.peltetia.lib.universe.core.misc.flag.Flags) in.readParcelable(FillProgressView.ProgressFillModel.class.getClassLoader()),
                    in.readArrayList(FillProgressView.ProgressFillModel.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
                    in.readInt());
        }

        @Override
        public AutoValue_FillProgressView_ProgressFillModel[] newArray(int size) {
            return new AutoValue_FillProgressView_ProgressFillModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Marker 1 stands for a null id with no string after it; the reader takes the string only
        // when it reads 0.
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
        // The color strings have no null marker and rely on writeString and readString carrying
        // null themselves.
        dest.writeString(getBackgroundStartColor());
        dest.writeString(getBackgroundEndColor());
        dest.writeString(getFillColor());
        dest.writeString(getFillStartColor());
        dest.writeString(getFillEndColor());
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        // Percent is written last, matching the final readInt in createFromParcel.
        dest.writeInt(getPercent());
    }
}
