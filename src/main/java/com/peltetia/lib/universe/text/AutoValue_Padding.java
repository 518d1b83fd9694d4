/*
 * Lets a Padding travel through an Android Parcel as four ints. writeToParcel writes them in the
 * order left, top, right, bottom, and CREATOR reads them back in that same order. Java evaluates
 * constructor arguments left to right, so each readInt lands on the matching side.
 */
package com.peltetia.lib.universe.text;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Padding extends $AutoValue_Padding {
    
  public static final Parcelable.Creator<AutoValue_Padding> CREATOR = new Parcelable.Creator<AutoValue_Padding>() {
    @Override
    public AutoValue_Padding createFromParcel(Parcel in) {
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
      int left,
      int top,
      int right,
      int bottom) {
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
    // Returns 0, declaring that the parcel holds no file descriptors.
    return 0;
  }

}
