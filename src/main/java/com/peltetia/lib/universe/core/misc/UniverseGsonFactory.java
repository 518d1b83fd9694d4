/*
 * Base type for this library's Gson factories; create returns a new ElementTypeAdapterFactory on
 * every call.
 */
package com.peltetia.lib.universe.core.misc;

import com.google.gson.TypeAdapterFactory;

public abstract class UniverseGsonFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new ElementTypeAdapterFactory();
    }

}
