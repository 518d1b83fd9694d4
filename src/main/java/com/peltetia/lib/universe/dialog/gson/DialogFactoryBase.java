package com.peltetia.lib.universe.dialog.gson;

import com.google.gson.TypeAdapterFactory;

/**
 * The Dialog module adapters factory. The factory is just used to parse json to java objects
 * and its registered in {@link DialogAtomRegistry}
 */
public abstract class DialogFactoryBase implements TypeAdapterFactory {

    /**
     * Create factory.
     *
     * @return a new dialog type adapter factory
     */
    public static TypeAdapterFactory createFactory() {
        // Every call returns a fresh DialogTypeAdapterFactory; no instance is cached.
        return new DialogTypeAdapterFactory();
    }
}
