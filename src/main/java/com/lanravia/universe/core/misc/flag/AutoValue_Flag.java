/*
 * Concrete Parcelable form of Flag holding one string value; writeToParcel writes only that
 * string, and the CREATOR holds FlagCreator to read it back.
 */
package com.lanravia.universe.core.misc.flag;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Flag extends $AutoValue_Flag {
    public static final Parcelable.Creator<AutoValue_Flag> CREATOR
            = new FlagCreator();

    AutoValue_Flag(
            String value) {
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
