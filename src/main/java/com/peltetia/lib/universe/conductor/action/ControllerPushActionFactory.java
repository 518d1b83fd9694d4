/*
 * A Universe navigator provider that creates a ControllerPushAction for each element it is given,
 * so those elements open as newly pushed controllers.
 */
package com.peltetia.lib.universe.conductor.action;

import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.target.action.ActionTarget;

public class ControllerPushActionFactory extends Universe.NavigatorProvider {
    @Override
    protected ActionTarget createTarget(Element element) {
        return new ControllerPushAction(element);
    }
}
