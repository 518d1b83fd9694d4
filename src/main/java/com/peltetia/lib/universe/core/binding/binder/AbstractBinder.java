/*
 * Adapts the raw BindingCreator contract to a typed bind method that returns a ViewHolder.
 * Subclasses report the name binder unless they override getName.
 */
package com.peltetia.lib.universe.core.binding.binder;

import com.peltetia.lib.universe.core.binding.BindingCreator;
import com.peltetia.lib.universe.core.view.ViewHolder;

public abstract class AbstractBinder<P> implements BindingCreator {

    @Override
    public Object create(Object param) {
        return bind((P) param);
    }

    public abstract ViewHolder bind(P param);

    @Override
    public String getName() {
        return "binder";
    }

}
