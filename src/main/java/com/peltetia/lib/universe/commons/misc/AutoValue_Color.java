/*
 * Parcelable form of Color with one String field: writeToParcel stores the value, and CREATOR
 * reads it back into a new instance through the constructor, so a Color can be passed between
 * Android components.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Color extends $AutoValue_Color {
  public static final Parcelable.Creator<AutoValue_Color> CREATOR =
      new Parcelable.Creator<AutoValue_Color>() {
        @Override
        public AutoValue_Color createFromParcel(Parcel in) {
          return new AutoValue_Color(in.readString());
        }

        @Override
        public AutoValue_Color[] newArray(int size) {
          return new AutoValue_Color[size];
        }
      };

  AutoValue_Color(final String value) {
    super(value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getValue());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
