/*
 * Holds the CloseApp flag, made once by Flag.of when the class loads and shared by every caller.
 */
package com.peltetia.lib.universe.core.element;

import com.peltetia.lib.universe.core.misc.flag.Flag;

/**
 * Keys an element may carry among its flags to ask for a behaviour.
 */
public final class ElementKeys {

    public static final Flag CLOSE_APP = Flag.of("CloseApp");
}
