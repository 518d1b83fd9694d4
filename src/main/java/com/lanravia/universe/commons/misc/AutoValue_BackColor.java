/*
 * Concrete back color whose parcel form is only its color value string, written as the single
 * entry and read back by the paired creator.
 */
package com.lanravia.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BackColor extends $AutoValue_BackColor {

    public static final Parcelable.Creator<AutoValue_BackColor> CREATOR = new BackColorCreator();

    AutoValue_BackColor(String colorValue) {
        super(colorValue);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getColorValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
