/*
 * Concrete BackColor that can be written to an Android Parcel as a single string. writeToParcel
 * writes the hex, and CREATOR reads one string back into a new instance, so the two sides must
 * keep the same fields in the same order.
 */
package com.peltetia.lib.universe.commons.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BackColor extends $AutoValue_BackColor {
    public static final Parcelable.Creator<AutoValue_BackColor> CREATOR = new Parcelable.Creator<AutoValue_BackColor>() {
        @Override
        public AutoValue_BackColor createFromParcel(Parcel in) {
            return new AutoValue_BackColor(in.readString());
        }
        @Override
        public AutoValue_BackColor[] newArray(int size) {
            return new AutoValue_BackColor[size];
        }
    };

    AutoValue_BackColor(String hex) {
        super(hex);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getHex());
    }

    @Override
    public int describeContents() {
        // This returns 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }
}
