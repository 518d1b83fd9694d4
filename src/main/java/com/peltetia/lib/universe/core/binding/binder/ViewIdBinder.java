/*
 * Binds by inflating a fixed layout id through InflationParam and handing the View to
 * bindFromView, which by default casts the View itself to ViewHolder.
 */
package com.peltetia.lib.universe.core.binding.binder;

import android.view.View;

import com.peltetia.lib.universe.core.binding.view.InflationParam;
import com.peltetia.lib.universe.core.view.ViewHolder;

public class ViewIdBinder extends AbstractBinder<InflationParam> {

    private int layoutId;

    public ViewIdBinder(int layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public ViewHolder bind(InflationParam param) {
        View view = param.inflate2(getLayoutId());
        return bindFromView(view);
    }

    protected ViewHolder bindFromView(View view) {
        // This default needs the layout's root view to implement ViewHolder, and otherwise it
        // throws ClassCastException.
        return (ViewHolder) view;
    }

    public int getLayoutId() {
        return layoutId;
    }

}
