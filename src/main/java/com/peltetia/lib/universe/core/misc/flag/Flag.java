/*
 * Immutable Parcelable flag identified by one non-null string id. of(id) goes through the builder,
 * whose build() rejects a missing id and creates the parcelable instance.
 */
package com.peltetia.lib.universe.core.misc.flag;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Flag implements Parcelable {


    public static Flag of(String id) {
        return builder().id(id).build();
    }

    public static FlagBuilder builder() {
        return new $AutoValue_Flag.FlagBuilder();
    }

    public abstract String getId();

    @AutoValue.Builder
    public abstract static class FlagBuilder {
        public abstract Flag.FlagBuilder id(String id);


        public abstract Flag build();
    }

}
