/*
 * Makes SmartNotification Parcelable: writeToParcel writes id, title, then an int flag and the
 * description only when one is present, and CREATOR reads them back in that same order.
 */
package com.peltetia.lib.smartnotification.smart;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SmartNotification
extends $AutoValue_SmartNotification {
    public static final Parcelable.Creator<AutoValue_SmartNotification> CREATOR = new Parcelable.Creator<AutoValue_SmartNotification>(){

        public AutoValue_SmartNotification createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which matches the write order; flag 0 means
            // a description string follows, and any other value means there is none.
            return new AutoValue_SmartNotification(in.readString(), in.readString(), in.readInt() == 0 ? in.readString() : null);
        }

        public AutoValue_SmartNotification[] newArray(int size) {
            return new AutoValue_SmartNotification[size];
        }
    };

    AutoValue_SmartNotification(String id, String title, String description) {
        super(id, title, description);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getId());
        dest.writeString(this.getTitle());
        if (this.getDescription() == null) {
            // 1 marks an absent description, so no string is written for it.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getDescription());
        }
    }

    public int describeContents() {
        return 0;
    }

}
