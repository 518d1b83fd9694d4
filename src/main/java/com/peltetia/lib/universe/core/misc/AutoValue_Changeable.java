/*
 * Parcelable implementation of Changeable that carries no fields: writing puts nothing in the
 * parcel, and reading creates a fresh instance.
 */
package com.peltetia.lib.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Changeable<T> extends $AutoValue_Changeable<T> {
    public static final Parcelable.Creator<AutoValue_Changeable> CREATOR = new Parcelable.Creator<AutoValue_Changeable>() {
        @Override
        public AutoValue_Changeable createFromParcel(Parcel in) {
            // Consumes nothing from the parcel, matching writeToParcel, which writes nothing.
            return new AutoValue_Changeable();
        }

        @Override
        public AutoValue_Changeable[] newArray(int size) {
            return new AutoValue_Changeable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
