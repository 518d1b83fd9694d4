/*
 * Lets a component be handed the ToolbarController it should use.
 */
package com.peltetia.lib.universe.core.contract;

import com.peltetia.lib.toolbar.ToolbarController;

public interface ToolbarReceiver {

    void setToolbar(ToolbarController toolbar);

}
