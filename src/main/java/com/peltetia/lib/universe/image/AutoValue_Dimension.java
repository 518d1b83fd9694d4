/*
 * Concrete Dimension that also implements Parcelable. It writes width then height as two ints and
 * reads them back in the same order through CREATOR.
 */
package com.peltetia.lib.universe.image;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Dimension extends $AutoValue_Dimension {
    public static final Parcelable.Creator<AutoValue_Dimension> CREATOR = new Parcelable.Creator<AutoValue_Dimension>() {
        public AutoValue_Dimension create(Parcel parcel) {
            // Java evaluates arguments left to right, so the first readInt becomes width, matching
            // the order in writeToParcel.
            return new AutoValue_Dimension(parcel.readInt(), parcel.readInt());
        }

        @Override public AutoValue_Dimension createFromParcel(Parcel parcel) {
            return create(parcel);
        }

        @Override public AutoValue_Dimension[] newArray(int size) {
            return createArray(size);
        }

        public AutoValue_Dimension[] createArray(int size) {
            return new AutoValue_Dimension[size];
        }
    };

    AutoValue_Dimension(
            int width,
            int height) {
        super(width, height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width());
        dest.writeInt(this.height());
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcelled contents hold no file descriptors.
        return 0;
    }

}
