/*
 * Lets Gson find the custom adapters for Event, Param and Trigger: for a requested type it returns
 * the matching adapter, and otherwise it returns null so that Gson keeps searching its other
 * factories.
 */
package com.peltetia.lib.analytics.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AnalyticsAdapterFactory extends AdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // isAssignableFrom also matches subclasses such as AutoValue_Trigger, so concrete classes
        // get the same adapter as their abstract base.
        if (Event.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Event.typeAdapter(gson);
        } else if (Param.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Param.typeAdapter(gson);
        } else if (Trigger.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Trigger.typeAdapter(gson);
        }
        return null;
    }
}
