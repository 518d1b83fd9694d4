/*
 * Parcelable implementation for ListElement.Pagination. The self and next strings are written and
 * read back in that order and handed to the $AutoValue base. writeString and readString keep null,
 * so a null next comes back as null.
 */
package com.peltetia.lib.universe.list;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ListElement_Pagination extends $AutoValue_ListElement_Pagination {

    public static final Parcelable.Creator<AutoValue_ListElement_Pagination> CREATOR =
            new Parcelable.Creator<AutoValue_ListElement_Pagination>() {
                @Override
                public AutoValue_ListElement_Pagination createFromParcel(Parcel in) {
                    return new AutoValue_ListElement_Pagination(in.readString(), in.readString());
                }

                @Override
                public AutoValue_ListElement_Pagination[] newArray(int size) {
                    return new AutoValue_ListElement_Pagination[size];
                }
            };

    AutoValue_ListElement_Pagination(String self, String next) {
        super(self, next);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel, self first and next second. Swapping one side
        // alone exchanges the two strings.
        dest.writeString(getSelf());
        dest.writeString(getNext());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
