/*
 * Concrete color whose parcel form is only its hex string, so its parcel carries exactly one
 * string entry.
 */
package com.lanravia.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Color extends $AutoValue_Color {

    public static final Parcelable.Creator<AutoValue_Color> CREATOR = new ColorCreator();

    AutoValue_Color(String hexString) {
        super(hexString);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getHexString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
