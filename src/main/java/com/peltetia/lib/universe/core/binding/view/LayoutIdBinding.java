/*
 * Produces a bare View by inflating a fixed layout id through InflationParam, so the parent and
 * attach handling of inflate2 applies and the result is not wrapped in a ViewHolder.
 */
package com.peltetia.lib.universe.core.binding.view;

import android.view.View;

public class LayoutIdBinding extends ViewBinding<InflationParam> {

    private int layoutId;

    public LayoutIdBinding(int layoutId) {
        super();
        this.layoutId = layoutId;
    }

    public View create(InflationParam param) {
        View view = param.inflate2(getLayoutId());
        return view;
    }

    public int getLayoutId() {
        return layoutId;
    }

}
