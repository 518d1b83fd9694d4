/*
 * Change-handler frame layout that, after the superclass handling in its override of a, closes the
 * drawer of its parent DrawerPageLayout. The other overrides and init only forward to the
 * superclass or do nothing.
 */
package com.lanravia.universe.conductor.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;

public class DrawerChangeHandlerFrameLayout extends ChangeHandlerFrameLayout {


    /**
     * Every constructor runs init after the superclass setup, though init is empty.
     */
    public DrawerChangeHandlerFrameLayout(Context context) {
        super(context);
        init();
    }

    public DrawerChangeHandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawerChangeHandlerFrameLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DrawerChangeHandlerFrameLayout(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void a(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler) {
        super.a(to, from, isPush, container, changeHandler);
        // The cast requires the parent to be a DrawerPageLayout, and any other non-null parent
        // throws ClassCastException. With no parent, for example when the view is detached,
        // nothing is closed.
        DrawerPageLayout drawerLayout = (DrawerPageLayout) getParent();
        if (drawerLayout != null) drawerLayout.closeDrawer();
    }

    @Override
    public void b(Controller to, Controller from, boolean isPush, ViewGroup container, ControllerChangeHandler changeHandler) {
        super.b(to, from, isPush, container, changeHandler);
    }
}
