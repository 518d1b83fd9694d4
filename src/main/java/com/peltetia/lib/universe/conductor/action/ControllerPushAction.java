/*
 * An action target that builds a controller for the given element and registers a
 * ControllerTransition carrying a RouterTransaction for it, whose onAttach pushes or replaces that
 * controller on the activity's router.
 */
package com.peltetia.lib.universe.conductor.action;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.target.action.ActionTarget;

public class ControllerPushAction extends ActionTarget {
    public ControllerPushAction(Element element) {
        super(element);
    }

    @Override
    public boolean handle(Element element) {
        // A null element is reported as unhandled, and no controller is built.
        if(element == null)return false;

        // create controller
        Controller controller = ControllerFactory.createController(element);

        // send command to push it on stack
        new ControllerTransition(RouterTransaction.with(controller)).register();

        // return success
        return true;
    }
}
