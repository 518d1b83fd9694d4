/*
 * Drawer layout tied to the child with id nav_view. It offers open, close and toggle, each acting
 * only when the drawer is in the opposite state, so repeated calls are harmless.
 */
package com.lanravia.universe.conductor.base;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.s;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lanravia.nargeel.rtlizer.RtlLayoutUtils;
import com.lanravia.universe.conductor.R;

public class DrawerPageLayout extends DrawerLayout {
    View navView;

    public DrawerPageLayout(Context context) {
        super(context);
    }

    public DrawerPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerPageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // navView is looked up once after inflation, so every drawer method depends on
        // onFinishInflate having run first.
        navView = findViewById(R.id.nav_view);
        // Only in right-to-left mode is Gravity.END written into the nav view's layout params.
        if (RtlLayoutUtils.isRtl()) {
            ((s) navView.getLayoutParams()).a = Gravity.END;
        }
    }

    public void toggleDrawer() {
        // Toggle reads the open state once and then calls the matching open or close, each of
        // which checks the state again.
        if (isDrawerOpen())
            closeDrawer();
        else
            openDrawer();
    }

    public void openDrawer() {
        if (!isDrawerOpen())
            h(navView);
    }

    public void closeDrawer() {
        if (isDrawerOpen())
            i(navView);
    }

    public boolean isDrawerOpen() {
        return j(navView);
    }

}
