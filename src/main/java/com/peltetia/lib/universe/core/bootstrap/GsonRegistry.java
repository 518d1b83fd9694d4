/*
 * Keeps the set of modules whose adapters and atoms are active. The core module is added when the
 * class loads, and loadModules adds an application's modules. Registration is depth-first, so a
 * module's dependencies and their atoms reach Universe before the module's own atoms.
 * registerAdapters visits only modules already in the set, so it must run after loadModules. The
 * HashSet does not keep registration order, so adapters may be applied in any order.
 */
package com.peltetia.lib.universe.core.bootstrap;

import com.google.gson.GsonBuilder;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers modules, their Gson adapters and their atoms
 */
public class GsonRegistry {

    private static final Set<Module> registeredModules;

    static {
        registeredModules = new HashSet<>();

        registerModule(CoreModule.getInstance());
    }

    /**
     * Walks the set in HashSet order, not in the order modules were registered.
     */
    public static void registerAdapters(GsonBuilder gsonBuilder) {
        for (Module module : registeredModules) {
            module.registerAdapters(gsonBuilder);
        }
    }

    public static void loadModules(UniverseApplication application) {
        Module[] modules = application.getModules();
        if (modules != null) {
            for (Module module : modules) {
                registerModule(module);
            }
        }
    }

    private static void registerModule(Module module) {
        // Stops a module reached twice, for example as a dependency shared by two modules, from
        // adding its atoms a second time.
        if (registeredModules.contains(module)) {
            return;
        }

        Module[] moduleDependencies = module.getDependencies();
        if (moduleDependencies != null) {
            for (Module dependency : moduleDependencies) {
                registerModule(dependency);
            }
        }

        // Added only after all its dependencies, so those dependencies' atoms are already in
        // Universe when this module's atoms go in.
        registeredModules.add(module);

        Atom[] moduleAtoms = module.getAtoms();
        if (moduleAtoms != null) {
            for (Atom atom : moduleAtoms) {
                Universe.addAtom(atom);
            }
        }
    }
}
