/*
 * A package-private Gson factory base whose newFactory returns a new TextTypeAdapterFactory.
 */
package com.peltetia.lib.universe.text.registry;

import com.google.gson.TypeAdapterFactory;

abstract class BaseTypeAdapterFactory implements TypeAdapterFactory {

    static TypeAdapterFactory newFactory() {
        return new TextTypeAdapterFactory();
    }
}
