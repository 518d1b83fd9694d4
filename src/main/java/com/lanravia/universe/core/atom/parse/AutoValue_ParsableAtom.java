/*
 * Parcelable form of ParsableAtom: the wrapped atom is written as a Parcelable and the type as a
 * Serializable, and CREATOR reads both back in that order.
 */
package com.lanravia.universe.core.atom.parse;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.core.atom.Atom;

final class AutoValue_ParsableAtom extends $AutoValue_ParsableAtom {

    public static final Parcelable.Creator<AutoValue_ParsableAtom> CREATOR
            = new Parcelable.Creator<AutoValue_ParsableAtom>() {
        @Override
        public AutoValue_ParsableAtom createFromParcel(Parcel in) {
            return new AutoValue_ParsableAtom(
                    (Atom) in.readParcelable(getClass().getClassLoader()),
                    (Class<?>) in.readSerializable());
        }

        @Override
        public AutoValue_ParsableAtom[] newArray(int size) {
            return new AutoValue_ParsableAtom[size];
        }
    };

    AutoValue_ParsableAtom(
            Atom atom,
            Class<?> type) {
        super(atom, type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getAtom(), flags);
        // Class implements Serializable, so the type goes through writeSerializable; reading it
        // back needs that class to be loadable in the process that reads it.
        dest.writeSerializable(getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
