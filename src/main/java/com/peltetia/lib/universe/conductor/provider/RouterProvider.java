/*
 * Single-method interface returning a ControllerChangeHandler for a boolean flag.
 */
package com.peltetia.lib.universe.conductor.provider;

import com.bluelinelabs.conductor.ControllerChangeHandler;

public interface RouterProvider {

    ControllerChangeHandler getRouter(boolean tag);
}
