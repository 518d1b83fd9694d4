/*
 * Concrete Parcelable form of Event: the constructor hands trigger, name and params to the
 * superclass, and writeToParcel writes them to a Parcel in a fixed order.
 */
package com.lanravia.nargeel.analytics.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Event extends $AutoValue_Event {

    public static final Parcelable.Creator<AutoValue_Event> CREATOR = new EventCreator();

    AutoValue_Event(Trigger trigger, String name, List<Event.Param> params) {
        super(trigger, name, params);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The trigger goes first as a nested Parcelable, then the name, then the params list; the
        // read side must use the same order.
        dest.writeParcelable(this.getTrigger(), flags);
        dest.writeString(this.getName());
        dest.writeList(this.getParams());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
