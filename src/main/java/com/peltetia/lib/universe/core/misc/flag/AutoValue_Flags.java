/*
 * Adds Parcelable support to Flags. It writes the flag list with Parcel.writeList and reads it
 * back as an ArrayList in the same order.
 */
package com.peltetia.lib.universe.core.misc.flag;

import android.os.Parcel;

import java.util.List;

final class AutoValue_Flags extends $AutoValue_Flags {

  AutoValue_Flags(List<Flag> flags) {
    super(flags);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getFlags());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AutoValue_Flags> CREATOR = new Creator<AutoValue_Flags>() {
    public AutoValue_Flags createFromParcel(Parcel in) {
      return new AutoValue_Flags(
        in.readArrayList(Flags.class.getClassLoader())
      );
    }

    public AutoValue_Flags[] newArray(int size) {
      return new AutoValue_Flags[size];
    }
  };
}
