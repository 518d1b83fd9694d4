/*
 * Fades in the toolbar background, the status bar background and a shadow view as the app bar
 * collapses, using the same collapse fraction as the header avatar behaviours. The views are found
 * and cached on the first app bar change. Each later change rewrites the backgrounds' alpha while
 * keeping their colours.
 */
package ir.quavilin.peltetia.universe.user.profile.items.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.AppStyleables;

public class ToolbarBehavior extends CoordinatorLayout.Behavior<FrameLayout> {
    public static String TAG = "ToolbarBehavior";
    private View statusBarView;
    private View toolbarView;
    private View headerView;

    private View shadowView;


    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes are obtained and released without reading any value.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.StyleableAttrs.ToolbarBehavior);
            a.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FrameLayout child, View dependency) {
        if (!(dependency instanceof AppBarLayout))
            return false;

        // Must run before the height helpers, which look views up through headerView's parent.
        initViews(parent, child);


        // A top of -40 with a 24px status bar and a 56px toolbar gives 0.5; full collapse gives 1.
        float appBarOffset = Math.min(1, Math.abs((float) dependency.getTop() /
                (float) (getStatusBarHeight() + getToolbarHeight())));


        // Both backgrounds must be ColorDrawables. Reading back a colour this method already faded
        // is fine, because withAlpha replaces only the alpha and the RGB stays the original.
        int originalColor = ((ColorDrawable) toolbarView.getBackground()).getColor();

        toolbarView.setBackgroundColor(withAlpha(originalColor, appBarOffset));

        originalColor = ((ColorDrawable) statusBarView.getBackground()).getColor();
        statusBarView.setBackgroundColor(withAlpha(originalColor, appBarOffset));

        // The shadow is hidden when the bar is expanded and fully shown when it is collapsed.
        shadowView.setAlpha(appBarOffset);

        // Defers to the base Behavior for the return value.
        return super.onDependentViewChanged(parent, child, dependency);
    }

    private void initViews(CoordinatorLayout parent, View child) {
        // Cached once; toolbarView stands for all three lookups, so the status bar and shadow are
        // found in the same call.
        if (headerView == null)
            headerView = child;

        if (toolbarView == null) {
            toolbarView = child.findViewById(R.id.toolbar);
            statusBarView = parent.findViewById(R.id.status_bar);
            shadowView = parent.findViewById(R.id.shadow);
        }
    }

    public int withAlpha(int color, float ratio) {
        // Replaces the colour's alpha outright: a ratio of 0.5 gives 127 (0x7F), and the original
        // alpha is dropped.
        int alpha = (int) (ratio * 255);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

    public int getStatusBarHeight() {
        return ((View) headerView.getParent())
                .findViewById(R.id.status_bar).getHeight();
    }

    private float getToolbarHeight() {
        return ((View) headerView.getParent())
                .findViewById(R.id.toolbar).getHeight();
    }
}
