/*
 * Frame layout that stores its children's view state inside its own saved state instead of the
 * window-wide container, and consumes every touch that reaches it. Saving builds a Bundle holding
 * the superclass state under "super" and the per-child states under "childrenStates". Restoring
 * unpacks those same keys and hands the child states back to each child.
 */
package com.lanravia.universe.conductor.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ConductorRootView extends FrameLayout {


    public ConductorRootView(Context context) {
        super(context);
    }

    public ConductorRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConductorRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ConductorRootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", superState);
        // Child view states are kept in a separate container inside this view's own state
        SparseArray<Parcelable> childrenStates = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(childrenStates);
        }
        bundle.putSparseParcelableArray("childrenStates", childrenStates);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above. Any other Parcelable
        // type fails with ClassCastException.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super");
        super.onRestoreInstanceState(superState);
        SparseArray<Parcelable> childrenStates = bundle.getSparseParcelableArray("childrenStates");
        // Child states are keyed by view ID, so each child must have the same ID it had when
        // saved.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(childrenStates);
        }
    }

    /**
     * Freezing only this view makes the framework call onSaveInstanceState here but not on the
     * children. Their state travels solely in the bundle built above, so it is not duplicated in
     * the window container.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    /**
     * Thawing self only mirrors the save path; children are restored from the bundle in
     * onRestoreInstanceState.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Returning true claims every touch that reaches this view, so touches that no child handles
     * never pass through to views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
