/*
 * Abstract BindingCreator whose create method turns an Element into an ActionTarget.
 */
package com.peltetia.lib.universe.core.target.action;

import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.element.Element;

public abstract class ActionBuilder implements BindingCreator<ActionTarget,Element> {
    public abstract ActionTarget create(Element element);
}
