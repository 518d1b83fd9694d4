/*
 * Parcelable form of BasicAtom, whose only parcelled state is its name: writeToParcel writes that
 * string and CREATOR reads it back to build a new instance.
 */
package com.lanravia.universe.core.atom;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BasicAtom extends $AutoValue_BasicAtom {

    public static final Parcelable.Creator<AutoValue_BasicAtom> CREATOR
            = new Parcelable.Creator<AutoValue_BasicAtom>() {
        @Override
        public AutoValue_BasicAtom createFromParcel(Parcel in) {
            // Reads the single string that writeToParcel writes; a second field would need a
            // matching read here.
            return new AutoValue_BasicAtom(
                    in.readString());
        }

        @Override
        public AutoValue_BasicAtom[] newArray(int size) {
            return new AutoValue_BasicAtom[size];
        }
    };

    AutoValue_BasicAtom(
            String name) {
        super(name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
