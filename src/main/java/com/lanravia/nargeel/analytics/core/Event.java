/*
 * Abstract analytics event: a trigger, a name and a list of key/value params, all Parcelable.
 */
package com.lanravia.nargeel.analytics.core;

import android.os.Parcelable;

import java.util.List;

public abstract class Event implements Parcelable {

    /**
     * Gson annotations map each property to a short JSON key ("t", "n", "p", "k", "v", "vn"), with
     * the long name listed as an alternate key.
     */
    @com.google.gson.annotations.SerializedName(value = "t", alternate = "trigger")
    public abstract Trigger getTrigger();

    @com.google.gson.annotations.SerializedName(value = "n", alternate = "name")
    public abstract String getName();

    @com.google.gson.annotations.SerializedName(value = "p", alternate = "params")
    public abstract List<Param> getParams();

    /**
     * One event parameter. It holds a text value, a numeric value, or both, under one key.
     */
    public abstract static class Param implements Parcelable {

        @com.google.gson.annotations.SerializedName(value = "k", alternate = "key")
        public abstract String getKey();

        @com.google.gson.annotations.SerializedName(value = "v", alternate = "value")
        public abstract String getValue();

        @com.google.gson.annotations.SerializedName(value = "vn", alternate = "value_number")
        public abstract Number getValueNumber();
    }
}
