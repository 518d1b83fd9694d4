/*
 * Declares the modules an application contributes; GsonRegistry.loadModules registers each of them
 * and accepts a null array.
 */
package com.peltetia.lib.universe.core.bootstrap;

public abstract class UniverseApplication {
    public abstract Module[] getModules();
}
