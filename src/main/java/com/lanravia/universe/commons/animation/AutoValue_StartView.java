package com.lanravia.universe.commons.animation;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StartView extends $AutoValue_StartView {
    public static final Parcelable.Creator<AutoValue_StartView> CREATOR = new StartViewCreator();

    /**
     * Nothing is written, so a StartView always comes back from a parcel without its view.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The held view is not written to the parcel.
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
