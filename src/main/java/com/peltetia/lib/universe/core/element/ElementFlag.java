/*
 * Re-exports two ElementFlags entries, so fragments use ElementFlag.NO_TOOLBAR and ROOT rather
 * than ElementFlags.
 */
package com.peltetia.lib.universe.core.element;

import com.peltetia.lib.universe.core.misc.flag.Flag;

/**
 * The page flags the app's fragments read, as declared in ElementFlags.
 */
public final class ElementFlag {

    public static final Flag NO_TOOLBAR = ElementFlags.noToolbar;

    public static final Flag ROOT = ElementFlags.root;
}
