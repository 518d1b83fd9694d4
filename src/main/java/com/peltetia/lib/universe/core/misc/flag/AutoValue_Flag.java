/*
 * Adds Parcelable support to Flag. It writes only the id string and rebuilds a flag from that
 * string through the same null-checking constructor; describeContents reports no special contents.
 */
package com.peltetia.lib.universe.core.misc.flag;

import android.os.Parcel;

final class AutoValue_Flag extends $AutoValue_Flag {

  AutoValue_Flag(String id) {
    super(id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AutoValue_Flag> CREATOR = new Creator<AutoValue_Flag>() {
    public AutoValue_Flag createFromParcel(Parcel in) {
      return new AutoValue_Flag(
        in.readString()
      );
    }

    public AutoValue_Flag[] newArray(int size) {
      return new AutoValue_Flag[size];
    }
  };
}
