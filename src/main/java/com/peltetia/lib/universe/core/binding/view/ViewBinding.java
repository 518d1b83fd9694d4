/*
 * Base for bindings that produce a View from a parameter P, reporting the name view unless
 * overridden.
 */
package com.peltetia.lib.universe.core.binding.view;

import android.view.View;

import com.peltetia.lib.universe.core.binding.BindingCreator;

public abstract class ViewBinding<P> implements BindingCreator<View, P> {

    @Override
    public String getName() {
        return "view";
    }

}
