/*
 * Callback that ToolbarController.attachContent invokes on a view holder, passing the controller
 * it is attached to.
 */
package com.peltetia.lib.universe.conductor.controller;

import com.bluelinelabs.conductor.Controller;

public interface ControllerAttachListener {
    void onAttach(Controller controller);
}
