/*
 * Names an event trigger, with CLICK predefined and instances built through create.
 */
package com.lanravia.nargeel.analytics.core;

import android.os.Parcelable;

public abstract class Trigger implements Parcelable {

    public static final Trigger CLICK = create("click");

    public static Trigger create(String name) {
        return new AutoValue_Trigger(name);
    }

    public abstract String getName();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Names are compared after lower-casing, so create("Click") equals CLICK.
        if (obj instanceof Trigger) return ((Trigger) obj).getName().toLowerCase().equals(getName().toLowerCase());
        return false;
    }

}
