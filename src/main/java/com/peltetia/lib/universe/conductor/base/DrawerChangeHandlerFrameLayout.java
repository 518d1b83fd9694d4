/*
 * Conductor container that closes the enclosing DrawerPageLayout whenever a controller change
 * starts, so a navigation also hides the drawer.
 */
package com.peltetia.lib.universe.conductor.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;

public class DrawerChangeHandlerFrameLayout extends ChangeHandlerFrameLayout {

    public DrawerChangeHandlerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onChangeStarted(
            Controller from,
            Controller to,
            boolean isPush,
            ViewGroup container,
            ControllerChangeHandler changeHandler) {

        super.onChangeStarted(from, to, isPush, container, changeHandler);
        // The cast assumes the parent is a DrawerPageLayout and throws ClassCastException for any
        // other parent type; a detached view has a null parent and is skipped.
        DrawerPageLayout parent = (DrawerPageLayout) getParent();
        if (parent != null) {
            parent.closeDrawer();
        }
    }

    @Override
    public void onChangeCompleted(
            Controller from,
            Controller to,
            boolean isPush,
            ViewGroup container,
            ControllerChangeHandler changeHandler) {

        super.onChangeCompleted(from, to, isPush, container, changeHandler);
    }
}
