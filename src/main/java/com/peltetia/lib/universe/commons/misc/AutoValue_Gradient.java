/*
 * Parcelable form of Gradient: writeToParcel writes orientation, colors and corner radius in a
 * fixed order, and CREATOR reads them back in that same order into a new instance. Each nullable
 * field is preceded by an int flag, 0 when present and 1 when null, so a null survives the round
 * trip.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoValue_Gradient extends $AutoValue_Gradient {
  public static final Parcelable.Creator<AutoValue_Gradient> CREATOR =
      new Parcelable.Creator<AutoValue_Gradient>() {
        @Override
        public AutoValue_Gradient createFromParcel(Parcel in) {
          // Reads must follow the write order exactly (flag and orientation, then the list, then
          // flag and radius), or every later value would be misread.
          return new AutoValue_Gradient(
              in.readInt() == 0 ? in.readString() : null,
              in.readArrayList(Gradient.class.getClassLoader()),
              in.readInt() == 0 ? in.readFloat() : null);
        }

        @Override
        public AutoValue_Gradient[] newArray(int size) {
          return new AutoValue_Gradient[size];
        }
      };

  AutoValue_Gradient(
      final String orientation,
      final ArrayList<Color> colors,
      final Float cornersRadius) {
    super(orientation, colors, cornersRadius);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getOrientation() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOrientation());
    }
    dest.writeList(getColors());
    if (getCornersRadius() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(getCornersRadius());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
