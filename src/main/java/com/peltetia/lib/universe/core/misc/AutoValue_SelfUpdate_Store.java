/*
 * Parcelable implementation of SelfUpdate.Store that writes the package name and then the uri as
 * two strings, and reads them back in that order into the constructor.
 */
package com.peltetia.lib.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SelfUpdate_Store extends $AutoValue_SelfUpdate_Store {
    public static final Parcelable.Creator<AutoValue_SelfUpdate_Store> CREATOR = new Parcelable.Creator<AutoValue_SelfUpdate_Store>() {
        @Override
        public AutoValue_SelfUpdate_Store createFromParcel(Parcel in) {
            return new AutoValue_SelfUpdate_Store(in.readString(), in.readString());
        }

        @Override
        public AutoValue_SelfUpdate_Store[] newArray(int size) {
            return new AutoValue_SelfUpdate_Store[size];
        }
    };

    AutoValue_SelfUpdate_Store(String packageName, String uri) {
        super(packageName, uri);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order: createFromParcel passes the first string read as packageName and the
        // second as uri.
        dest.writeString(getPackageName());
        dest.writeString(getUri());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
