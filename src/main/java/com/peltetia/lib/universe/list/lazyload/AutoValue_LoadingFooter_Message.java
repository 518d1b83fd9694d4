/*
 * Makes LoadingFooter.Message parcelable by writing message, button and click listener in that
 * order and reading them back in the same order through CREATOR.
 */
package com.peltetia.lib.universe.list.lazyload;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltetia.lib.universe.core.misc.ParcelableOnClickListener;

final class AutoValue_LoadingFooter_Message extends $AutoValue_LoadingFooter_Message {

    public static final Parcelable.Creator<AutoValue_LoadingFooter_Message> CREATOR =
            new Parcelable.Creator<AutoValue_LoadingFooter_Message>() {
                @Override
                public AutoValue_LoadingFooter_Message createFromParcel(Parcel in) {
                    // The strings are read without null markers, matching writeToParcel. If any of
                    // the three values comes back null, the parent constructor throws
                    // NullPointerException.
                    return new AutoValue_LoadingFooter_Message(
                            in.readString(),
                            in.readString(),
                            in.readParcelable(LoadingFooter.Message.class.getClassLoader()));
                }

                @Override
                public AutoValue_LoadingFooter_Message[] newArray(int size) {
                    return new AutoValue_LoadingFooter_Message[size];
                }
            };

    AutoValue_LoadingFooter_Message(
            String message,
            String button,
            ParcelableOnClickListener clickListener) {
        super(message, button, clickListener);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
        dest.writeString(getButton());
        // writeParcelable requires the listener to be Parcelable, and CREATOR reads it back with
        // Message's class loader.
        dest.writeParcelable(getClickListener(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
