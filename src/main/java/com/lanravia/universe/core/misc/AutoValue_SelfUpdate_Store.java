/*
 * Concrete Parcelable form of a self-update store, holding a package name and a URI and rebuilt
 * through the CREATOR.
 */
package com.lanravia.universe.core.misc;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SelfUpdate_Store extends $AutoValue_SelfUpdate_Store {
    public static final Parcelable.Creator<AutoValue_SelfUpdate_Store> CREATOR
            = new SelfUpdateStoreCreator();

    AutoValue_SelfUpdate_Store(
            String packageName,
            String uri) {
        super(packageName, uri);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
// Writes two strings, package name then URI, with no marker, because writeString can carry null
// itself.
dest.writeString(getPackageName());
        dest.writeString(getUri());
            }

    @Override
    public int describeContents() {
        return 0;
    }

      }
