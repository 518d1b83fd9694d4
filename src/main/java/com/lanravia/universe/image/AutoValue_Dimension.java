/*
 * Parcelable form of Dimension that writes width and then height as two ints; its CREATOR is a
 * DimensionCreator, which has to read them back in that order.
 */
package com.lanravia.universe.image;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Dimension extends $AutoValue_Dimension {
    public static final Parcelable.Creator<AutoValue_Dimension> CREATOR =
            new DimensionCreator();

    AutoValue_Dimension(
            final int width,
            final int height) {
        super(width, height);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Width comes first and height second, so no reader may swap them.
        dest.writeInt(width());
        dest.writeInt(height());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
