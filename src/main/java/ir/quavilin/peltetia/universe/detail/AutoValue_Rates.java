/*
 * Lets Rates values cross process or bundle boundaries through Android's Parcel. writeToParcel
 * writes the rating as a float, then countB and count1 through count5 as ints, then the target as
 * a parcelable. The private Parcel constructor reads them back in the same order. CREATOR is the
 * entry point Android uses to rebuild single instances and arrays.
 */
package ir.quavilin.peltetia.universe.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

final class AutoValue_Rates extends $AutoValue_Rates {

    public static final Parcelable.Creator<AutoValue_Rates> CREATOR
        = new Parcelable.Creator<AutoValue_Rates>() {
        @Override
        public AutoValue_Rates createFromParcel(Parcel in) {
            return new AutoValue_Rates(in);
        }

        @Override
        public AutoValue_Rates[] newArray(int size) {
            return new AutoValue_Rates[size];
        }
    };

    AutoValue_Rates(
            final float rating,
            final int countB,
            final int count1,
            final int count2,
            final int count3,
            final int count4,
            final int count5,
            final NetworkElement target) {
        super(rating, countB, count1, count2, count3, count4, count5, target);
    }

    /**
     * Reads must match writeToParcel field for field, because swapping any two int reads would
     * silently shift counts, for example putting count1's value into countB.
     */
    private AutoValue_Rates(Parcel in) {
        super(
            in.readFloat(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            in.readInt(),
            ((NetworkElement) in.readParcelable(Rates.class.getClassLoader())));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(getRating());
        dest.writeInt(getCountB());
        dest.writeInt(getCount1());
        dest.writeInt(getCount2());
        dest.writeInt(getCount3());
        dest.writeInt(getCount4());
        dest.writeInt(getCount5());
        dest.writeParcelable(getTarget(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
