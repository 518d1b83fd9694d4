/*
 * Concrete Parcelable form of Trigger; the name is its only written field.
 */
package com.lanravia.nargeel.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Trigger extends $AutoValue_Trigger {

    public static final Parcelable.Creator<AutoValue_Trigger> CREATOR = new TriggerCreator();

    AutoValue_Trigger(String name) {
        super(name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
