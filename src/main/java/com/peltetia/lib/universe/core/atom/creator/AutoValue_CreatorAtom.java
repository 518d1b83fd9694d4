/*
 * Parcelable support for CreatorAtom that writes and reads only the id. The creators list is not
 * written, so an unparcelled atom has null creators and its getCreator falls back to the atom
 * registered in Universe under that id.
 */
package com.peltetia.lib.universe.core.atom.creator;

import android.os.Parcel;

final class AutoValue_CreatorAtom extends $AutoValue_CreatorAtom {
    AutoValue_CreatorAtom(String id) {
        super(id);
    }

    public static final Creator<AutoValue_CreatorAtom> CREATOR
            = new Creator<AutoValue_CreatorAtom>() {
        @Override
        public AutoValue_CreatorAtom createFromParcel(Parcel in) {
            return new AutoValue_CreatorAtom(in.readString());
        }

        @Override
        public AutoValue_CreatorAtom[] newArray(int size) {
            return new AutoValue_CreatorAtom[size];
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
