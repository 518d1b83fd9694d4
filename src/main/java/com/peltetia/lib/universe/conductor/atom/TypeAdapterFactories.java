/*
 * Abstract factory base whose static create method supplies the GsonAdapterFactory used by
 * AtomRegistry.
 */
package com.peltetia.lib.universe.conductor.atom;

import com.google.gson.TypeAdapterFactory;

public abstract class TypeAdapterFactories implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new GsonAdapterFactory();
    }
}
