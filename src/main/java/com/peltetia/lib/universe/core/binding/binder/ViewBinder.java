/*
 * Requires subclasses of ViewIdBinder to supply their own bindFromView, which turns the inflated
 * View into a ViewHolder instead of casting it.
 */
package com.peltetia.lib.universe.core.binding.binder;

import android.view.View;

import com.peltetia.lib.universe.core.view.ViewHolder;

public abstract class ViewBinder extends ViewIdBinder {

    protected ViewBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    protected abstract ViewHolder bindFromView(View view);

}
