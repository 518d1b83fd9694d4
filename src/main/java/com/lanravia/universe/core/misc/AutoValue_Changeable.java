/*
 * Concrete Parcelable form of $AutoValue_Changeable that exposes the CREATOR Android uses to
 * rebuild it; writeToParcel writes nothing and describeContents returns zero.
 */
package com.lanravia.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Changeable<T> extends $AutoValue_Changeable<T> {
    public static final Parcelable.Creator<AutoValue_Changeable> CREATOR
            = new ChangeableCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
