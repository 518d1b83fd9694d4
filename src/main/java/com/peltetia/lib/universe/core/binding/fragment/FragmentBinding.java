/*
 * Base for bindings that produce a T from an Element, reporting the name fragment unless a
 * subclass overrides getName.
 */
package com.peltetia.lib.universe.core.binding.fragment;

import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.element.Element;

public abstract class FragmentBinding<T> implements BindingCreator<T, Element> {

    @Override
    public String getName() {
        return "fragment";
    }

}
