/*
 * Parcelable implementation for Gravity's two strings. writeToParcel writes the horizontal value
 * and then the vertical one, and CREATOR reads them back in that same order into the constructor.
 * Swapping either side alone would exchange the two values. describeContents is 0 because no file
 * descriptors are written.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Gravity extends $AutoValue_Gravity {
  public static final Parcelable.Creator<AutoValue_Gravity> CREATOR =
      new Parcelable.Creator<AutoValue_Gravity>() {
        @Override
        public AutoValue_Gravity createFromParcel(Parcel in) {
          return new AutoValue_Gravity(in.readString(), in.readString());
        }

        @Override
        public AutoValue_Gravity[] newArray(int size) {
          return new AutoValue_Gravity[size];
        }
      };

  AutoValue_Gravity(String horizontalGravity, String verticalGravity) {
    super(horizontalGravity, verticalGravity);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getHorizontalGravity());
    dest.writeString(getVerticalGravity());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
