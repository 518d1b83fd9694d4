/*
 * Abstract Gson factory type whose newFactory method returns a new ImageTypeAdapterFactory on each
 * call.
 */
package com.peltetia.lib.universe.image.adapters;

import com.google.gson.TypeAdapterFactory;

public abstract class ImageAdapters implements TypeAdapterFactory {
    public static TypeAdapterFactory newFactory() {
        return new ImageTypeAdapterFactory();
    }
}
