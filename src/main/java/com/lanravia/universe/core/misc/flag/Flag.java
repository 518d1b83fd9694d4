/*
 * A single flag carrying one string; of(value) is a shortcut through the builder.
 */
package com.lanravia.universe.core.misc.flag;

import android.os.Parcelable;

public abstract class Flag implements Parcelable {
    public static Flag of(String value) {
        return builder().setValue(value).build();
    }

    public static FlagBuilder builder() {
        return new FlagBuilderImpl();
    }

    public abstract String getValue();

}
