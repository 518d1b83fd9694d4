/*
 * A toolbar controller whose content view comes from a view holder built by
 * ControllerFactory.createBinding for the bound element's atom. The holder is created in
 * createContentView, attached through attachContent once the content is ready, bound on each bind
 * call and dropped when the view is destroyed.
 */
package com.peltetia.lib.universe.conductor.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltetia.lib.universe.conductor.action.ControllerFactory;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.element.Element;

public class BinderController<E extends Element> extends ToolbarController<E> {

    private ViewHolder<E> binder;

    public BinderController(E element) {
        super(element);
    }

    public BinderController(Bundle args) {
        super(args);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binder = ControllerFactory.createBinding(this, getBoundElement().getAtom(), InflationParam.create(inflater,container));
        return binder.getView();
    }

    @Override
    protected void onContentReady(View contentView) {
        super.onContentReady(contentView);
        // binder is null before the view exists and after onDestroyView, so attaching and binding
        // are skipped then.
        if (binder != null)
            attachContent(binder);
    }

    @Override
    public void bind(E element) {
        super.bind(element);
        if (binder != null)
            binder.bind(getBoundElement());
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Dropping the holder keeps its views from being held past view destruction; the next
        // onCreateView builds a new one.
        binder = null;
    }
}
