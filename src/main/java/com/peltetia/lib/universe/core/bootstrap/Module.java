/*
 * Each subclass supplies its Gson adapters through registerAdapters and its atoms through
 * getAtoms. MainApplication hands six such modules to UniverseApplication.getModules.
 */
package com.peltetia.lib.universe.core.bootstrap;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.atom.Atom;

/**
 * A group of atoms with the Gson adapters their models need; see GsonRegistry.
 */
public abstract class Module {

    public abstract void registerAdapters(GsonBuilder gsonBuilder);

    public abstract Atom[] getAtoms();

    /**
     * Modules registered before this one; null for none.
     */
    public Module[] getDependencies() {
        return null;
    }
}
