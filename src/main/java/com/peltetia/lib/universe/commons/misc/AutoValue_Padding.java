/*
 * Parcelable form of Padding holding four int sides: writeToParcel writes left, top, right and
 * bottom, and CREATOR reads four ints back in that order.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Padding extends $AutoValue_Padding {
  public static final Parcelable.Creator<AutoValue_Padding> CREATOR =
      new Parcelable.Creator<AutoValue_Padding>() {
        @Override
        public AutoValue_Padding createFromParcel(Parcel in) {
          // Java evaluates arguments left to right, so the four reads fill left, top, right and
          // bottom in turn; a parcel holding 1, 2, 3, 4 gives left 1 and bottom 4.
          return new AutoValue_Padding(
              in.readInt(),
              in.readInt(),
              in.readInt(),
              in.readInt());
        }

        @Override
        public AutoValue_Padding[] newArray(int size) {
          return new AutoValue_Padding[size];
        }
      };

  AutoValue_Padding(
      final int left,
      final int top,
      final int right,
      final int bottom) {
    super(left, top, right, bottom);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getLeft());
    dest.writeInt(getTop());
    dest.writeInt(getRight());
    dest.writeInt(getBottom());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
