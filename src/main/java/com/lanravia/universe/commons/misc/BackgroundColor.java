/*
 * Common parcelable base for background kinds. asAdapter returns its argument unchanged and only
 * enforces the adapter's type bound.
 */
package com.lanravia.universe.commons.misc;

import android.os.Parcelable;

import com.google.gson.TypeAdapter;

public abstract class BackgroundColor implements Parcelable {

    protected static <T extends TypeAdapter<? extends BackgroundColor>> T asAdapter(T t) {
        return t;
    }

}
