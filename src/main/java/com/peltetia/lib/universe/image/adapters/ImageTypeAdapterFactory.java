/*
 * Chooses a hand-written adapter by the requested type. A type assignable to Dimension, Image or
 * Image2 gets that class's own adapter, built with the given Gson. Any other type gets null, so
 * Gson moves on to its other factories.
 */
package com.peltetia.lib.universe.image.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peltetia.lib.universe.image.Dimension;
import com.peltetia.lib.universe.image.basic.Image;
import com.peltetia.lib.universe.image.image2.Image2;

public final class ImageTypeAdapterFactory extends ImageAdapters {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        @SuppressWarnings("unchecked")
        final TypeAdapter<T> r;
        Class<?> rawType = type.getRawType();
        // Checked in this order; the first match wins.
        if (Dimension.class.isAssignableFrom(rawType))
            r = (TypeAdapter<T>) Dimension.typeAdapter(gson);
        else if (Image.class.isAssignableFrom(rawType))
            r = (TypeAdapter<T>) Image.typeAdapter(gson);
        else if (Image2.class.isAssignableFrom(rawType))
            r = (TypeAdapter<T>) Image2.createTypeAdapter(gson);
        else
            return null;
        return r;
    }
}
