/*
 * Adds Parcelable support to BasicAtom by writing only the id string and rebuilding the atom from
 * it. Since the id is its whole state, a round trip yields an atom equal to the original.
 */
package com.peltetia.lib.universe.core.atom;

import android.os.Parcel;

final class AutoValue_BasicAtom extends $AutoValue_BasicAtom {
    AutoValue_BasicAtom(String id) {
        super(id);
    }

    public static final Creator<AutoValue_BasicAtom> CREATOR
            = new Creator<AutoValue_BasicAtom>() {
        @Override
        public AutoValue_BasicAtom createFromParcel(Parcel in) {
            return new AutoValue_BasicAtom(in.readString());
        }

        @Override
        public AutoValue_BasicAtom[] newArray(int size) {
            return new AutoValue_BasicAtom[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
