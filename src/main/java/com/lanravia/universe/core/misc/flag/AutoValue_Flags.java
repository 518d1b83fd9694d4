/*
 * Concrete Parcelable form of Flags wrapping a list of Flag; writeToParcel writes the list with
 * writeList, and the CREATOR holds FlagsCreator to read it back.
 */
package com.lanravia.universe.core.misc.flag;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Flags extends $AutoValue_Flags {
    public static final Parcelable.Creator<AutoValue_Flags> CREATOR
            = new FlagsCreator();

    AutoValue_Flags(
            List<Flag> flags) {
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

      }
