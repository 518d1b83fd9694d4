/*
 * Wraps a drawer layout around the child with id nav_view, looked up once inflation finishes, and
 * exposes toggle, open and close that act only on that child. The state checks in openDrawer and
 * closeDrawer make repeated calls no-ops.
 */
package ir.quavilin.peltetia.base.activity.base;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.peltetia.lib.rtlizer.RtlUtils;

import ir.quavilin.android.iranapp.R;

public class DrawerPageLayout extends DrawerLayout {
    View navView;

    public DrawerPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Precondition: the inflated layout must contain nav_view, because every later method here
        // uses this reference.
        navView = findViewById(R.id.nav_view);
        // In RTL layouts the navigation drawer slides in from the end side
        if (RtlUtils.isRtl()) {
            ((DrawerLayout.LayoutParams) navView.getLayoutParams()).gravity = Gravity.END;
        }
    }

    public void toggleDrawer() {
        if (isDrawerOpen())
            closeDrawer();
        else
            openDrawer();
    }

    public void openDrawer() {
        if (!isDrawerOpen())
            openDrawer(navView);
    }

    public void closeDrawer() {
        if (isDrawerOpen())
            closeDrawer(navView);
    }

    public boolean isDrawerOpen() {
        return isDrawerOpen(navView);
    }
}
