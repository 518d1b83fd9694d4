/*
 * Makes Param values Parcelable by writing the key, the value and the numeric value in that order
 * and reading them back the same way in CREATOR.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Param extends $AutoValue_Param {

    public static final Parcelable.Creator<AutoValue_Param> CREATOR
            = new Parcelable.Creator<AutoValue_Param>() {
        @Override
        public AutoValue_Param createFromParcel(Parcel in) {
            return new AutoValue_Param(in.readString(), in.readString(), (Number) in.readSerializable());
        }

        @Override
        public AutoValue_Param[] newArray(int size) {
            return new AutoValue_Param[size];
        }
    };

    AutoValue_Param(String key, String value, Number valueNumber) {
        super(key, value, valueNumber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getKey());
        dest.writeString(getValue());
        // Number already implements Serializable, so this cast succeeds for any Number, and
        // readSerializable returns the same boxed type, such as Integer or Double.
        dest.writeSerializable((java.io.Serializable) getValueNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
