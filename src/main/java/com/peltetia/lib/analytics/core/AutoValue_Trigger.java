/*
 * Makes a Trigger storable in an Android Parcel by writing only its id and rebuilding the trigger
 * through CREATOR.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Trigger
        extends $AutoValue_Trigger {

    public static final Parcelable.Creator<AutoValue_Trigger> CREATOR
            = new Parcelable.Creator<AutoValue_Trigger>() {

        @Override
        public AutoValue_Trigger createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel writes, so the two must keep the same order
            // and count of values.
            return new AutoValue_Trigger(in.readString());
        }

        @Override
        public AutoValue_Trigger[] newArray(int size) {
            return new AutoValue_Trigger[size];
        }

    };

    AutoValue_Trigger(
            String id) {
        super(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

}
