/*
 * Exposes a ToolbarController to callers that ask for the toolbar.
 */
package com.peltetia.lib.universe.core.contract;

import com.peltetia.lib.toolbar.ToolbarController;

public interface ToolbarProvider {

    ToolbarController getToolbar();

}
