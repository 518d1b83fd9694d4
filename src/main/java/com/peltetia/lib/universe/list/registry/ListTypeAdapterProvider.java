/*
 * Exposes a static create method that hands out a new ListTypeAdapterFactory.
 */
package com.peltetia.lib.universe.list.registry;

import com.google.gson.TypeAdapterFactory;

public abstract class ListTypeAdapterProvider implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new ListTypeAdapterFactory();
    }
}
