/*
 * Gives callers a Gson TypeAdapterFactory for the analytics value types by returning a new
 * AnalyticsAdapterFactory.
 */
package com.peltetia.lib.analytics.core;

import com.google.gson.TypeAdapterFactory;

public abstract class AdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AnalyticsAdapterFactory();
    }

}
