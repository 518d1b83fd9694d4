/*
 * Makes a ParsableAtom Parcelable by writing the atom with writeParcelable and the model class
 * with writeSerializable. CREATOR reads them back in the same order to rebuild an instance.
 */
package com.peltetia.lib.universe.core.atom.parse;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.atom.Atom;

final class AutoValue_ParsableAtom extends $AutoValue_ParsableAtom {

    AutoValue_ParsableAtom(Atom atom, Class<?> model) {
        super(atom, model);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match createFromParcel, atom first and then model, or restoration reads
        // the wrong values.
        parcel.writeParcelable(atom(), i);
        parcel.writeSerializable(model());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_ParsableAtom> CREATOR
            = new Parcelable.Creator<AutoValue_ParsableAtom>() {
        @Override
        public AutoValue_ParsableAtom createFromParcel(Parcel in) {
            return new AutoValue_ParsableAtom(
                    (Atom) in.readParcelable(ParsableAtom.class.getClassLoader()),
                    (Class<?>) in.readSerializable()
            );
        }

        @Override
        public AutoValue_ParsableAtom[] newArray(int size) {
            return new AutoValue_ParsableAtom[size];
        }
    };

}
