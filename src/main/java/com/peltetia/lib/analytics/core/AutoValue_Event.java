/*
 * Makes Event values Parcelable. writeToParcel stores trigger, name, type and params, and CREATOR
 * reads them back in that same order to rebuild the value through the package-private constructor.
 */
package com.peltetia.lib.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Event extends $AutoValue_Event {

    public static final Parcelable.Creator<AutoValue_Event> CREATOR
            = new Parcelable.Creator<AutoValue_Event>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_Event createFromParcel(Parcel in) {
            // Reads must follow the write order exactly; changing one side alone would, for
            // example, hand the type to the name. Param's class loader lets the list's elements be
            // recreated, and the cast to List<Param> is unchecked.
            return new AutoValue_Event(
                    (Trigger) in.readParcelable(Trigger.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    (List<Param>) in.readArrayList(Param.class.getClassLoader()));
        }

        @Override
        public AutoValue_Event[] newArray(int size) {
            return new AutoValue_Event[size];
        }
    };

    AutoValue_Event(Trigger trigger, String name, String type, List<Param> params) {
        super(trigger, name, type, params);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getTrigger(), flags);
        dest.writeString(getName());
        dest.writeString(getType());
        dest.writeList(getParams());
    }

    @Override
    public int describeContents() {
        // 0, because nothing written needs special handling such as a file descriptor.
        return 0;
    }
}
