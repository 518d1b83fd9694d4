/*
 * DrawerLayout tied to its nav_view child. Open, close, toggle and the open check all act on that
 * one view, and it is moved to the END edge in right-to-left locales.
 */
package com.peltetia.lib.universe.conductor.base;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.universe.conductor.R;

public class DrawerPageLayout extends DrawerLayout {

    View navView;

    public DrawerPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looked up once inflation finishes; every drawer method below relies on this reference.
        navView = findViewById(R.id.nav_view);

        if (RtlUtils.isRtl()) {
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navView.getLayoutParams();
            // Edits the view's existing layout params object, so the new gravity applies from the
            // next layout pass.
            params.gravity = Gravity.END;
        }
    }

    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        }
        else {
            openDrawer();
        }
    }

    public void openDrawer() {
        // The open-state checks make repeated open or close calls no-ops.
        if (!isDrawerOpen()) {
            openDrawer(navView);
        }
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            closeDrawer(navView);
        }
    }

    public boolean isDrawerOpen() {
        return isDrawerOpen(navView);
    }
}
