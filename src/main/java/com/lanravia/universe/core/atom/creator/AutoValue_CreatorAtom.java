/*
 * Parcelable form of CreatorAtom that writes and reads back only the name.
 */
package com.lanravia.universe.core.atom.creator;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CreatorAtom extends $AutoValue_CreatorAtom {

    public static final Parcelable.Creator<AutoValue_CreatorAtom> CREATOR
            = new Parcelable.Creator<AutoValue_CreatorAtom>() {
        @Override
        public AutoValue_CreatorAtom createFromParcel(Parcel in) {
            return new AutoValue_CreatorAtom(
                    in.readString());
        }

        @Override
        public AutoValue_CreatorAtom[] newArray(int size) {
            return new AutoValue_CreatorAtom[size];
        }
    };

    AutoValue_CreatorAtom(
            String name) {
        super(name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The creators list is not written, so only the name survives a trip through a parcel, and
        // the instance built by CREATOR gets the name alone.
        dest.writeString(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
