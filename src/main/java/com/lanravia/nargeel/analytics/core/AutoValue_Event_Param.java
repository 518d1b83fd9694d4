/*
 * Concrete Parcelable form of Event.Param that writes the key, the text value behind a null flag,
 * and the numeric value to a Parcel, in that order.
 */
package com.lanravia.nargeel.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Event_Param extends $AutoValue_Event_Param {

    public static final Parcelable.Creator<AutoValue_Event_Param> CREATOR = new ParamCreator();

    AutoValue_Event_Param(String key, String value, Number valueNumber) {
        super(key, value, valueNumber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getKey());
        // A flag int comes before the optional value. For "abc" it writes 0 then "abc"; for null
        // it writes only 1. The reader checks the flag before reading a string.
        if (this.getValue() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getValue());
        }
        // The number is written as a Serializable, so its boxed type, such as Integer or Double,
        // travels with it.
        dest.writeSerializable(this.getValueNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
