/*
 * Collection of Flag values created through a builder, with a membership check.
 */
package com.lanravia.universe.core.misc.flag;

import android.os.Parcelable;

import java.util.List;

public abstract class Flags implements Parcelable {
    public static Flags of(List<Flag> flags) {
        return builder().setFlags(flags).build();
    }

    public static FlagsBuilder builder() {
        return new FlagsBuilderImpl();
    }

    abstract List<Flag> getFlags();

    /**
     * Delegates to List.contains, so a match depends on Flag equality.
     */
    public boolean contains(Flag f) {
        return getFlags().contains(f);
    }

}
